/*
 * Builds a TreeSqlQuery from query-literal metadata that declares no parameters. It uses the work
 * text when present, otherwise the original text, and an owner context made from the module name
 * and visibility scope.
 */
package com.e1c.g5rt.appengine.treesql.xbsl.runtime.internal

import com.e1c.g5.datalayer.misc.OwnerContext
import com.e1c.g5rt.appengine.core.mdd.common.value.MetadataValue
import com.e1c.g5rt.appengine.core.rtmetadata.api.RtMetadataSnapshot
import com.e1c.g5rt.appengine.core.runtime.api.spi.RuntimeObjectFactory
import com.e1c.g5rt.appengine.treesql.xbsl.common.IQueryLiteralValueRtMetadata
import com.google.common.base.Preconditions

/**
 * Фабрика для создания AbstractTreeSqlQuery
 */
object QueryLiteralSimpleFactory: RuntimeObjectFactory<IQueryLiteralValueRtMetadata, TreeSqlQuery> {

    /**
     * Checks only the metadata type, not the parameter count, so create can still reject a
     * supported value.
     */
    fun isSupported(value: MetadataValue?): Boolean {
        return value is IQueryLiteralValueRtMetadata
    }

    override fun create(md: IQueryLiteralValueRtMetadata,
                        mdSnapshot: RtMetadataSnapshot,
                        services: RuntimeObjectFactory.Services): TreeSqlQuery {
        // A literal with any declared parameter fails here with IllegalArgumentException, because
        // this path never has values to bind and always passes an empty map.
        Preconditions.checkArgument(md.parameters().isEmpty())
        return TreeSqlQuery(md.originalText(),
                            md.workText() ?: md.originalText(),
                            OwnerContext(md.moduleName(), md.visibilityScope()),
                            md.rowType(), emptyMap())
    }
}
