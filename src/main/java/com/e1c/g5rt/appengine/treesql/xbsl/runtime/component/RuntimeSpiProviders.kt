package com.e1c.g5rt.appengine.treesql.xbsl.runtime.component

import com.e1c.g5rt.appengine.core.bsl.runtime.spi.BslRuntimeSpi
import com.e1c.g5rt.appengine.core.commons.di.ProvidedSpi
import com.e1c.g5rt.appengine.core.runtime.api.spi.RuntimeApiSpi
import com.e1c.g5rt.appengine.treesql.xbsl.runtime.internal.QueryLiteralSimpleFactory
import com.e1c.g5rt.appengine.treesql.xbsl.runtime.internal.TreeSqlProviderFactory
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet

/**
 * Providers of SPI implementations that are singleton objects.
 */
@Module
public object RuntimeSpiProviders {

    /**
     * Contributes the QueryLiteralSimpleFactory singleton to the IRuntimeApiSpi set; no instance
     * is created per call.
     */
    @Provides
    @IntoSet
    @ProvidedSpi
    public fun provideRuntimeApiSpi(): RuntimeApiSpi<*, *> {
        // The unchecked-cast suppression covers the widening of the singleton object to the
        // star-projected IRuntimeApiSpi type.
        @Suppress("UNCHECKED_CAST")
        val runtimeSpi: RuntimeApiSpi<*, *> = QueryLiteralSimpleFactory
        return runtimeSpi
    }

    /**
     * Contributes the TreeSqlProviderFactory singleton object to the IBslSpi multibound set.
     */
    @Provides
    @IntoSet
    @ProvidedSpi
    public fun provideBslSpi(): BslRuntimeSpi {
        return TreeSqlProviderFactory
    }
}
