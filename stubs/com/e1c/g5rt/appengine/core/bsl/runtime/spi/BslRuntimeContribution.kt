// Stand-in for the platform's BslRuntimeContribution: supplies a service of a script process.
package com.e1c.g5rt.appengine.core.bsl.runtime.spi

fun interface BslRuntimeContribution {
    fun get(): Any
}
