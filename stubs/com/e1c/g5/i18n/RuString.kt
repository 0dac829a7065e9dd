// Stand-in for the platform's RuString: the Russian text of a message, with {0}, {1}, ... for its arguments.
package com.e1c.g5.i18n

@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class RuString(val value: String)
