/*
 * Wraps one transaction of the transaction manager as a closeable runtime value. The constructor
 * begins the transaction and records its id and usability; after that, commit or rollback may be
 * called once, since each marks the object closed before calling the manager and a second call
 * throws. close only sets the flag and ends nothing on the manager.
 */
package com.e1c.g5rt.appengine.treesql.xbsl.runtime

import com.e1c.g5.treesql.execution.TreeSqlTransactionStateException
import com.e1c.g5.treesql.execution.TreeSqlTransactionStateException.TreeSqlNoActiveTransactionException
import com.e1c.g5.treesql.execution.TreeSqlTransactionStateException.TreeSqlRollbackOnlyTransactionException
import com.e1c.g5rt.appengine.core.runtime.api.transaction.NoActiveTransactionException
import com.e1c.g5rt.appengine.core.runtime.api.transaction.TransactionManager
import com.e1c.g5rt.appengine.treesql.xbsl.common.types.TransactionType
import com.e1c.g5rt.appengine.treesql.xbsl.runtime.internal.IllegalTransactionStateBslException
import com.e1c.g5rt.appengine.treesql.xbsl.runtime.internal.NoActiveTransactionBslException
import com.e1c.g5rt.types.vals.IG5Closeable
import com.e1c.g5rt.xbsl.api.exceptions.IllegalStateBslException

/**
 * Реализация интерфейса ТранзакцияБСП
 */
@Suppress("g5:ExportedTypeMustBeFinal")
class Transaction(
    private val transactionManager: TransactionManager
): IG5Closeable {
    val transactionId: String
    private var closed = false
    private val usable: Boolean

    init {
        // A recoverable state error is reported as a runtime exception for the script, and any
        // other one propagates unchanged.
        usable = try {
            transactionManager.begin()
            transactionId = transactionManager.transactionId
            // Read only here, so isUsable does not re-read the manager later.
            transactionManager.isUsable
        } catch (e: TreeSqlTransactionStateException) {
            if (e.isRecoverable) {
                throw IllegalTransactionStateBslException(e)
            } else {
                throw e
            }
        }
    }
    override fun getG5Type() = TransactionType

    val isUsable: Boolean get() =
        if (closed) {
            false
        } else {
            usable
        }

    override fun isClosed() = closed

    override fun close() {
        closed = true
    }

    fun commit() {
        if (closed) {
            throw IllegalStateBslException(IMessageList.messages.transaction_is_closed())
        }

        try {
            // Closing first leaves the object closed even when the manager commit throws.
            close()
            transactionManager.commit()
        } catch (e: TreeSqlRollbackOnlyTransactionException) {
            // A rollback-only transaction cannot commit, so it is rolled back before the error is
            // raised.
            transactionManager.rollback()
            throw IllegalTransactionStateBslException(e)
        } catch (e: TreeSqlNoActiveTransactionException) {
            throw NoActiveTransactionBslException(e)
        } catch (e: NoActiveTransactionException) {
            throw NoActiveTransactionBslException(e)
        }
    }

    fun rollback() {
        if (closed) {
            throw IllegalStateBslException(IMessageList.messages.transaction_is_closed())
        }

        close()
        transactionManager.rollback()
    }
}
