/*
 * Reads the text position that an error value carries, or null if it has none.
 */
package com.e1c.g5rt.appengine.treesql.xbsl.compiletime.metaobjects

interface IQueryPositionMetaObject<E, P> {
    fun getPosition(thisRef: E): P?
}
