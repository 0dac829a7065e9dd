// Stand-in for the platform's RuntimeComponent annotation: marks a component of the runtime.
package com.e1c.g5rt.appengine.core.runtime.api

@Target(AnnotationTarget.CLASS)
annotation class RuntimeComponent
