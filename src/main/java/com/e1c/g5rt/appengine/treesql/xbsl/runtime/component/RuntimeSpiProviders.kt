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
     * Contributes the QueryLiteralSimpleFactory singleton to the RuntimeApiSpi set; no instance
     * is created per call.
     */
    @Provides
    @IntoSet
    @ProvidedSpi
    public fun provideRuntimeApiSpi(): RuntimeApiSpi<*, *> {
        return QueryLiteralSimpleFactory
    }

    /**
     * Contributes the TreeSqlProviderFactory singleton object to the BslRuntimeSpi multibound set.
     */
    @Provides
    @IntoSet
    @ProvidedSpi
    public fun provideBslSpi(): BslRuntimeSpi {
        return TreeSqlProviderFactory
    }
}
