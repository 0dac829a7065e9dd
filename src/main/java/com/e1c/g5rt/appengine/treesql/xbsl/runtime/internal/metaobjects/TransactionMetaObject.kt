/*
 * Carries out script-level transaction operations on Transaction and keeps the process's resource
 * registry in step with them.
 */
package com.e1c.g5rt.appengine.treesql.xbsl.runtime.internal.metaobjects

import com.e1c.g5rt.appengine.treesql.xbsl.compiletime.metaobjects.MetaObjectTransaction
import com.e1c.g5rt.appengine.treesql.xbsl.runtime.Transaction
import com.e1c.g5rt.xbsl.api.IBslProcess

object TransactionMetaObject : MetaObjectTransaction<Transaction> {

    override fun commit(transaction: Transaction, bslProcess: IBslProcess) {
        // Unregistering comes before committing, so the transaction is removed from the process's
        // resources even if commit throws.
        bslProcess.unregisterResource(transaction)
        transaction.commit()
    }

    override fun rollback(transaction: Transaction, bslProcess: IBslProcess) {
        bslProcess.unregisterResource(transaction)
        transaction.rollback()
    }

    override fun close(transaction: Transaction, bslProcess: IBslProcess) {
        // Closing a transaction that is already closed does nothing, so close can be called more
        // than once.
        if (transaction.isClosed) return
        bslProcess.unregisterResource(transaction)
        // Commits only when the process has no current exception and rolls back otherwise.
        if (bslProcess.currentException == null) {
            transaction.commit()
        } else {
            transaction.rollback()
        }
    }

    override fun getTransactionId(transaction: Transaction): String = transaction.transactionId

    override fun isActive(transaction: Transaction): Boolean = transaction.isUsable

    override fun describe(transaction: Transaction): String = "Transaction ${transaction.transactionId}"
}
