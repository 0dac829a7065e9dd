// Stand-in for the platform's TreeSqlTransactionStateException: a transaction is not in a state for the call.
package com.e1c.g5.treesql.execution

import com.e1c.g5.datalayer.misc.TreeSqlException

open class TreeSqlTransactionStateException(message: String?, cause: Throwable? = null, isRecoverable: Boolean = true) :
    TreeSqlException(message, cause, isRecoverable) {

    class TreeSqlNoActiveTransactionException(message: String?) : TreeSqlTransactionStateException(message)

    /** The transaction can only be rolled back; the cause is the reason. */
    class TreeSqlRollbackOnlyTransactionException(message: String?, reason: Throwable?) :
        TreeSqlTransactionStateException(message, reason)
}
