/*
 * Stateless singleton that exposes a ColumnInfo's name and type domain through
 * MetaObjectColumnInfo.
 */
package com.e1c.g5rt.appengine.treesql.xbsl.runtime.internal.metaobjects

import com.e1c.g5.datalayer.types.TypeDomain
import com.e1c.g5.treesql.execution.ColumnInfo
import com.e1c.g5rt.appengine.treesql.xbsl.compiletime.metaobjects.MetaObjectColumnInfo

object ColumnInfoMetaObject : MetaObjectColumnInfo<ColumnInfo, TypeDomain> {
    /**
     * Returns the plain form of the name, not the name object itself.
     */
    override fun getColumnName(receiver: ColumnInfo): String = receiver.name.namePlain

    override fun getColumnType(receiver: ColumnInfo): TypeDomain = receiver.typeDomain
}
