/*
 * Supplies the tree-SQL meta object provider only for environment types that EnvironmentTypes
 * reports as supported, and returns null for all others. Every supported environment gets the same
 * singleton provider, and the services argument is not read.
 */
package com.e1c.g5rt.appengine.treesql.xbsl.runtime.internal

import com.e1c.g5rt.appengine.core.bsl.runtime.spi.MetaObjectProvider
import com.e1c.g5rt.appengine.core.bsl.runtime.spi.MetaObjectProviderFactory
import com.e1c.g5rt.appengine.core.mdd.common.environments.EnvironmentTypes
import com.e1c.g5rt.appengine.core.rtmetadata.api.IEnvironmentType

object TreeSqlProviderFactory : MetaObjectProviderFactory {

    override fun getMetaObjectProvider(environmentType: IEnvironmentType, services: MetaObjectProviderFactory.Services): MetaObjectProvider? {
        return if (EnvironmentTypes.isSupported(environmentType)) {
            TreeSqlMetaObjectProvider
        } else {
            null
        }
    }
}
