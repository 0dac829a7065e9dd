/*
 * Commits, rolls back or closes a transaction within a process. It also reads the transaction's
 * id, whether it is active, and a text description of it.
 */
package com.e1c.g5rt.appengine.treesql.xbsl.compiletime.metaobjects

import com.e1c.g5rt.xbsl.api.IBslProcess

interface MetaObjectTransaction<T> {
    fun commit(transaction: T, bslProcess: IBslProcess)

    fun rollback(transaction: T, bslProcess: IBslProcess)

    fun close(transaction: T, bslProcess: IBslProcess)

    fun getTransactionId(transaction: T): String

    fun isActive(transaction: T): Boolean

    fun describe(transaction: T): String
}
