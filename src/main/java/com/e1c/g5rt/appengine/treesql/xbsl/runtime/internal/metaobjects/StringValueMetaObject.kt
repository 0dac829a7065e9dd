/*
 * Supplies the string form of an AbstractTreeSqlQuery, taken from its typeName.
 */
package com.e1c.g5rt.appengine.treesql.xbsl.runtime.internal.metaobjects

import com.e1c.g5rt.appengine.treesql.xbsl.compiletime.metaobjects.IStringValueMetaObject
import com.e1c.g5rt.appengine.treesql.xbsl.runtime.internal.AbstractTreeSqlQuery

object StringValueMetaObject :
    IStringValueMetaObject<AbstractTreeSqlQuery> {
    override fun getText(receiver: AbstractTreeSqlQuery): String =
        receiver.typeName
}
