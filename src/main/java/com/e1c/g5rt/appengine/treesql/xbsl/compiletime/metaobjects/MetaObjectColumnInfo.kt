/*
 * Reads a result column's name and its type description.
 */
package com.e1c.g5rt.appengine.treesql.xbsl.compiletime.metaobjects

interface MetaObjectColumnInfo<C, T> {
    fun getColumnName(receiver: C): String

    fun getColumnType(receiver: C): T
}
