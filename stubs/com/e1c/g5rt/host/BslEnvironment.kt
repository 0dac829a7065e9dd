// Stand-in for the script host's environment: its language and the meta-object providers the module's SPIs give for its type.
package com.e1c.g5rt.host

import com.e1c.g5rt.appengine.core.bsl.runtime.spi.BslRuntimeSpi
import com.e1c.g5rt.appengine.core.bsl.runtime.spi.MetaObjectProvider
import com.e1c.g5rt.appengine.core.bsl.runtime.spi.MetaObjectProviderFactory
import com.e1c.g5rt.appengine.core.rtmetadata.api.IEnvironmentType
import com.e1c.g5rt.xbsl.api.ICompileEnvironment

class BslEnvironment(
    environmentType: IEnvironmentType,
    bslSpis: Set<BslRuntimeSpi>,
    override val defaultAlias: String = "en",
) : ICompileEnvironment {
    override val metaObjectProviders: List<MetaObjectProvider> = bslSpis
        .filterIsInstance<MetaObjectProviderFactory>()
        .mapNotNull { it.getMetaObjectProvider(environmentType, object : MetaObjectProviderFactory.Services {}) }
}
