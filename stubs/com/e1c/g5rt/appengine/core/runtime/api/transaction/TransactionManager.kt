// Stand-in for the platform's TransactionManager: the transactions of a database session.
package com.e1c.g5rt.appengine.core.runtime.api.transaction

interface TransactionManager {
    /** Starts a transaction; fails while one is active. */
    fun begin()

    /** The active transaction's id, new for each begin. */
    val transactionId: String

    /** Whether the active transaction can still be committed. */
    val isUsable: Boolean

    fun commit()

    fun rollback()
}
