/*
 * Runtime component through which scripts start transactions. It reports TransactionStartType as
 * its type, and each createTransaction call builds a new Transaction around the injected
 * TransactionManager.
 */
package com.e1c.g5rt.appengine.treesql.xbsl.runtime.internal

import com.e1c.g5rt.appengine.core.runtime.api.RuntimeComponent
import com.e1c.g5rt.appengine.core.runtime.api.transaction.TransactionManager
import com.e1c.g5rt.appengine.treesql.xbsl.common.types.TransactionStartType
import com.e1c.g5rt.appengine.treesql.xbsl.runtime.Transaction
import com.e1c.g5rt.types.IG5Type
import com.e1c.g5rt.types.vals.IG5TypeHolder
import javax.inject.Inject

@RuntimeComponent
class TreeSqlQueryFactory @Inject constructor(private val transactionManager: TransactionManager) : IG5TypeHolder {

    /**
     * The factory is the script's entry point for starting transactions.
     */
    override fun getG5Type(): IG5Type = TransactionStartType

    /**
     * The factory keeps no transaction state, so every call returns a separate Transaction that
     * shares the same manager.
     */
    fun createTransaction(): Transaction {
        return Transaction(transactionManager)
    }
}
