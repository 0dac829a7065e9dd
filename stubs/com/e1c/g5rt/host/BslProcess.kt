// Stand-in for the script host's process: its services, its resources and the exception it is unwinding.
package com.e1c.g5rt.host

import com.e1c.g5rt.appengine.core.bsl.runtime.spi.BslRuntimeContribution
import com.e1c.g5rt.xbsl.api.IBslProcess
import com.e1c.g5rt.xbsl.api.ICompileEnvironment

class BslProcess(
    override val environment: ICompileEnvironment,
    private val contributions: Map<Class<*>, BslRuntimeContribution>,
    private val hostServices: Map<Class<*>, Any>,
) : IBslProcess, AutoCloseable {
    private val resources = mutableListOf<AutoCloseable>()

    override var currentException: Throwable? = null

    /** A service the module contributes, else one of the host's; null when neither has it. */
    override fun <T> getService(serviceClass: Class<T>): T =
        serviceClass.cast(contributions[serviceClass]?.get() ?: hostServices[serviceClass])

    override fun registerResource(resource: AutoCloseable) {
        resources.add(resource)
    }

    override fun unregisterResource(resource: AutoCloseable) {
        resources.removeIf { it === resource }
    }

    val registeredResources: List<AutoCloseable> get() = resources.toList()

    /** Ends the process: closes the resources still registered, the last first. */
    override fun close() {
        resources.asReversed().toList().forEach { it.close() }
        resources.clear()
    }
}
