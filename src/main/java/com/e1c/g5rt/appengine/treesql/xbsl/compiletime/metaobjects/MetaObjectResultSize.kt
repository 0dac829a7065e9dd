/*
 * Gives a scalar query's number, such as the rows counted or updated.
 */
package com.e1c.g5rt.appengine.treesql.xbsl.compiletime.metaobjects

import com.e1c.g5rt.xbsl.api.IBslProcess

interface MetaObjectResultSize<Q> {
    fun getSize(receiver: Q, process: IBslProcess): Int
}
