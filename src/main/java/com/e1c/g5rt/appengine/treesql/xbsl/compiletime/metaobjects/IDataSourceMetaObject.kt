/*
 * Builds a data-source holder from a collection and its column descriptions, and reads both back.
 */
package com.e1c.g5rt.appengine.treesql.xbsl.compiletime.metaobjects

interface IDataSourceMetaObject<H, D, C> {
    fun create(dataSource: D, columns: C): H

    fun getDataSource(receiver: H): D

    fun getColumns(receiver: H): C
}
