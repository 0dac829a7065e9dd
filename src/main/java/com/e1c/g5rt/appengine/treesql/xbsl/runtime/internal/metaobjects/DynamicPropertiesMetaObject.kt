/*
 * Exposes the columns of a TreeSqlRowWrapper to scripts, so a query row can be read either as a
 * dynamic property or through a string index operator. Both routes read from the wrapped row, and
 * no dynamic methods are offered.
 */
package com.e1c.g5rt.appengine.treesql.xbsl.runtime.internal.metaobjects

import com.e1c.g5rt.appengine.treesql.xbsl.common.types.DynamicPropertiesType
import com.e1c.g5rt.appengine.treesql.xbsl.runtime.internal.TreeSqlRowWrapper
import com.e1c.g5rt.types.base.StringG5Type
import com.e1c.g5rt.xbsl.api.IBslProcess
import com.e1c.g5rt.xbsl.api.IMetaProperty
import com.e1c.g5rt.xbsl.api.IndexOperatorInfo
import com.e1c.g5rt.xbsl.utils.runtime.RuntimeMetaObject
import com.google.common.collect.ImmutableList

/**
 * `dynamic properties` - динамические свойства, используемые для доступа к значениям полей строки запроса.
 */
object DynamicPropertiesMetaObject :
    RuntimeMetaObject<TreeSqlRowWrapper>(DynamicPropertiesType) {
    /**
     * Declares the index operator as taking one string argument; indexGet below serves it.
     */
    private val indexInfo = IndexOperatorInfo(
        DynamicPropertiesType,
        true,
        ImmutableList.of(StringG5Type.INSTANCE),
        emptyList(),
    )

    override fun hasDynamicMethods(): Boolean {
        return false
    }

    override fun getIndexOperatorInfo(): IndexOperatorInfo {
        return indexInfo
    }

    override fun hasDynamicProperties(): Boolean {
        return true
    }

    override fun doGetDynamicProperties(receiver: TreeSqlRowWrapper): List<IMetaProperty<*>> {
        return receiver.propertiesInfo.metaProperties
    }

    /**
     * Returns false; the list returned by doGetDynamicProperties is read from each receiver's own
     * propertiesInfo.
     */
    override fun cacheDynamics(): Boolean {
        return false
    }

    /**
     * A receiver that is not a TreeSqlRowWrapper, or an index that is not a String, fails require
     * with IllegalArgumentException before any column lookup.
     */
    override fun indexGet(receiver: Any, index: Any, bslProcess: IBslProcess): Any? {
        require(receiver is TreeSqlRowWrapper)
        require(index is String)

        return receiver.getColumnValue(index)
    }

}
