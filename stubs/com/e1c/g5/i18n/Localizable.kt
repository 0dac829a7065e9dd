// Stand-in for the platform's Localizable: marks an interface of localized messages.
package com.e1c.g5.i18n

@Target(AnnotationTarget.CLASS)
annotation class Localizable
