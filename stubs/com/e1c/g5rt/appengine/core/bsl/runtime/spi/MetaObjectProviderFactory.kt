// Stand-in for the platform's MetaObjectProviderFactory: gives a module's meta-object provider for an environment.
package com.e1c.g5rt.appengine.core.bsl.runtime.spi

import com.e1c.g5rt.appengine.core.rtmetadata.api.IEnvironmentType

interface MetaObjectProviderFactory : BslRuntimeSpi {
    fun getMetaObjectProvider(environmentType: IEnvironmentType, services: Services): MetaObjectProvider?

    /** What the host offers the providers it creates. */
    interface Services
}
