/*
 * Gets the process's transaction starter, or null if there is none, and begins transactions
 * through it.
 */
package com.e1c.g5rt.appengine.treesql.xbsl.compiletime.metaobjects

import com.e1c.g5rt.xbsl.api.IBslProcess

interface MetaObjectTransactionStart<F, T> {
    fun beginTransaction(receiver: F, bslProcess: IBslProcess): T

    fun getInstance(process: IBslProcess): F?
}
