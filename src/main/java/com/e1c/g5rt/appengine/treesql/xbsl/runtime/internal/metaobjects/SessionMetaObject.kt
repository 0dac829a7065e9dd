/*
 * Opens a session over a TreeSqlQuery by executing the query in the given process and returning
 * the resulting StructureRowSet.
 */
package com.e1c.g5rt.appengine.treesql.xbsl.runtime.internal.metaobjects

import com.e1c.g5rt.appengine.treesql.xbsl.compiletime.metaobjects.MetaObjectSession
import com.e1c.g5rt.appengine.treesql.xbsl.runtime.internal.StructureRowSet
import com.e1c.g5rt.appengine.treesql.xbsl.runtime.internal.TreeSqlQuery
import com.e1c.g5rt.xbsl.api.IBslProcess

object SessionMetaObject : MetaObjectSession<TreeSqlQuery, StructureRowSet> {

    override fun createSession(receiver: TreeSqlQuery, process: IBslProcess): StructureRowSet {
        // Each call executes the query again.
        return receiver.execute(process)
    }
}
