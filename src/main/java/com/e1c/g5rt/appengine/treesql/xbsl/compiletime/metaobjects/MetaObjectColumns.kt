/*
 * Lists a query result's column descriptions, and closes that result within a process.
 */
package com.e1c.g5rt.appengine.treesql.xbsl.compiletime.metaobjects

import com.e1c.g5rt.types.collections.iface.IG5ReadableArray
import com.e1c.g5rt.xbsl.api.IBslProcess

interface MetaObjectColumns<R, C> {
    fun getColumns(receiver: R): IG5ReadableArray<C>

    fun closeResult(receiver: R, process: IBslProcess)
}
