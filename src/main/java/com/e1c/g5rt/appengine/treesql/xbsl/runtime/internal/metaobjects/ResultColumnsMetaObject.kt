/*
 * Stateless singleton that gives script code a QueryResult's columns and a way to close that
 * result.
 */
package com.e1c.g5rt.appengine.treesql.xbsl.runtime.internal.metaobjects

import com.e1c.g5.treesql.execution.ColumnInfo
import com.e1c.g5rt.appengine.treesql.xbsl.common.types.QueryResultColumnTypes
import com.e1c.g5rt.appengine.treesql.xbsl.compiletime.metaobjects.MetaObjectColumns
import com.e1c.g5rt.appengine.treesql.xbsl.runtime.internal.QueryResult
import com.e1c.g5rt.types.collections.iface.IG5ReadableArray
import com.e1c.g5rt.types.collections.impl.G5ReadableArray
import com.e1c.g5rt.xbsl.api.IBslProcess

object ResultColumnsMetaObject : MetaObjectColumns<QueryResult<*>, ColumnInfo> {

    override fun getColumns(receiver: QueryResult<*>): IG5ReadableArray<ColumnInfo> {
        // Wraps the result's columns in a readable array typed by QueryResultColumnTypes.
        return G5ReadableArray.wrapItems(QueryResultColumnTypes, receiver.columns)
    }

    override fun closeResult(receiver: QueryResult<*>, process: IBslProcess) {
        // Closes the result first, then unregisters it from the process's resources.
        receiver.close()
        process.unregisterResource(receiver)
    }
}
