// Stand-in for the platform's LocalizableFactory: builds a message interface from its annotations.
package com.e1c.g5.i18n

import java.lang.reflect.Proxy

object LocalizableFactory {
    /** Each method returns its RuString text with {0}, {1}, ... replaced by the call's arguments. */
    fun <T> create(messages: Class<T>): T = messages.cast(
        Proxy.newProxyInstance(messages.classLoader, arrayOf(messages)) { _, method, args ->
            val text = method.getAnnotation(RuString::class.java)?.value ?: method.name
            (args ?: emptyArray()).foldIndexed(text) { i, result, arg -> result.replace("{$i}", arg.toString()) }
        }
    )
}
