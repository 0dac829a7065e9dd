// Stand-in for the platform's Namespace.
package com.e1c.g5rt.types.utils

data class Namespace private constructor(private val value: String) {
    fun asString() = value

    fun isEmpty() = value.isEmpty()

    companion object {
        fun create(value: String) = Namespace(value)
    }
}
