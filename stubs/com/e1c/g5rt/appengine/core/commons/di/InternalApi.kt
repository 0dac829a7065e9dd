// Stand-in for the platform's InternalApi annotation: marks a binding for the platform's own use.
package com.e1c.g5rt.appengine.core.commons.di

@Target(AnnotationTarget.FUNCTION)
annotation class InternalApi
