/*
 * Adds QueryLiteralWithParamsFactory, via a Dagger binding, to the multibound set of IRuntimeSpi
 * implementations.
 */
package com.e1c.g5rt.appengine.treesql.xbsl.runtime.component

import com.e1c.g5rt.appengine.core.bsl.runtime.spi.IRuntimeSpi
import com.e1c.g5rt.appengine.core.commons.di.InternalApi
import com.e1c.g5rt.appengine.treesql.xbsl.runtime.internal.QueryLiteralWithParamsFactory
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoSet

/**
 * Bindings of [IRuntimeSpi]s.
 */
@Module
public interface RuntimeSpiBindings {

    /**
     * The wildcard return type lets one set hold SPIs with differing type arguments.
     */
    @Binds
    @IntoSet
    @InternalApi
    public fun bindRuntimeSpi(
        impl: QueryLiteralWithParamsFactory,
    ): IRuntimeSpi<*>
}
