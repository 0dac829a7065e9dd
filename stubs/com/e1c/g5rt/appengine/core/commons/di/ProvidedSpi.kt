// Stand-in for the platform's ProvidedSpi annotation: marks a provided SPI implementation.
package com.e1c.g5rt.appengine.core.commons.di

@Target(AnnotationTarget.FUNCTION)
annotation class ProvidedSpi
