// Stand-in for the platform's RuntimeScoped annotation: one instance per runtime.
package com.e1c.g5rt.appengine.core.runtime.api

@Target(AnnotationTarget.CLASS)
annotation class RuntimeScoped
