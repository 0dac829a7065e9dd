/*
 * Gives scripts the text position stored in a QueryBslException; the result is null when the
 * exception carries no position.
 */
package com.e1c.g5rt.appengine.treesql.xbsl.runtime.internal.metaobjects

import com.e1c.g5rt.appengine.treesql.xbsl.compiletime.metaobjects.IQueryPositionMetaObject
import com.e1c.g5rt.appengine.treesql.xbsl.runtime.QueryBslException
import com.e1c.g5rt.appliedobjects.text.runtime.TextPosition

object QueryPositionMetaObject :
    IQueryPositionMetaObject<QueryBslException, TextPosition> {
    override fun getPosition(thisRef: QueryBslException): TextPosition? =
        thisRef.position
}
