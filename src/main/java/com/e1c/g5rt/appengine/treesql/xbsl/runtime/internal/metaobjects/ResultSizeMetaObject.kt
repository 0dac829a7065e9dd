/*
 * Reports a TreeSqlQuery's result size by running the query as a scalar query in the given
 * process.
 */
package com.e1c.g5rt.appengine.treesql.xbsl.runtime.internal.metaobjects

import com.e1c.g5rt.appengine.treesql.xbsl.compiletime.metaobjects.MetaObjectResultSize
import com.e1c.g5rt.appengine.treesql.xbsl.runtime.internal.TreeSqlQuery
import com.e1c.g5rt.xbsl.api.IBslProcess

object ResultSizeMetaObject : MetaObjectResultSize<TreeSqlQuery> {

    override fun getSize(receiver: TreeSqlQuery, process: IBslProcess): Int {
        // The Int from executeScalar is passed through unchanged.
        return receiver.executeScalar(process)
    }
}
