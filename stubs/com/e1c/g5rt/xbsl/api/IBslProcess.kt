// Stand-in for the platform's IBslProcess: a running script's process, its services and resources.
package com.e1c.g5rt.xbsl.api

interface IBslProcess {
    fun <T> getService(serviceClass: Class<T>): T

    /** The resource is closed when the process ends, unless it is unregistered first. */
    fun registerResource(resource: AutoCloseable)

    fun unregisterResource(resource: AutoCloseable)

    /** The exception the host is unwinding, else null. */
    val currentException: Throwable?

    val environment: ICompileEnvironment
}
