/*
 * Starts transactions from the process's TreeSqlQueryFactory service and registers each one as a
 * process resource. TransactionMetaObject unregisters that resource on commit, rollback or close.
 */
package com.e1c.g5rt.appengine.treesql.xbsl.runtime.internal.metaobjects

import com.e1c.g5rt.appengine.treesql.xbsl.compiletime.metaobjects.MetaObjectTransactionStart
import com.e1c.g5rt.appengine.treesql.xbsl.runtime.Transaction
import com.e1c.g5rt.appengine.treesql.xbsl.runtime.internal.TreeSqlQueryFactory
import com.e1c.g5rt.xbsl.api.IBslProcess

object TransactionStartMetaObject : MetaObjectTransactionStart<TreeSqlQueryFactory, Transaction> {

    override fun beginTransaction(receiver: TreeSqlQueryFactory, bslProcess: IBslProcess): Transaction {
        val transaction = receiver.createTransaction()
        // The transaction is registered before it is returned, so the process tracks it as soon as
        // the caller holds it.
        bslProcess.registerResource(transaction)
        return transaction
    }

    override fun getInstance(process: IBslProcess): TreeSqlQueryFactory? {
        return process.getService(TreeSqlQueryFactory::class.java)
    }
}
