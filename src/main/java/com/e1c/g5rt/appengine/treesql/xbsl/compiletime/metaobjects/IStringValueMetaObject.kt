/*
 * Reads a value as its text; a query literal gives its original text.
 */
package com.e1c.g5rt.appengine.treesql.xbsl.compiletime.metaobjects

interface IStringValueMetaObject<T> {
    fun getText(receiver: T): String
}
