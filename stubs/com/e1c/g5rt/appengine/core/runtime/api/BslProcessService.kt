// Stand-in for the platform's BslProcessService annotation: marks a service of a script process.
package com.e1c.g5rt.appengine.core.runtime.api

@Target(AnnotationTarget.FUNCTION)
annotation class BslProcessService
