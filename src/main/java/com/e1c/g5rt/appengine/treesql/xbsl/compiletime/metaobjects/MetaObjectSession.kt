/*
 * Opens a query in a process and gives back its row set.
 */
package com.e1c.g5rt.appengine.treesql.xbsl.compiletime.metaobjects

import com.e1c.g5rt.xbsl.api.IBslProcess

interface MetaObjectSession<Q, R> {
    fun createSession(receiver: Q, process: IBslProcess): R
}
