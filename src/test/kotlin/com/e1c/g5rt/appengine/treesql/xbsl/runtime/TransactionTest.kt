/*
 * Tests script transactions. They are begun through the meta object for TransactionStartType on
 * the factory it gives for the process, then committed, rolled back or closed through the meta
 * object for TransactionType. Each test writes to a Log table and reads its ids back to see which
 * writes stayed. Commit keeps the writes and rollback drops them, while close does one or the
 * other depending on whether an exception is pending. A transaction cannot be begun inside
 * another, nor committed or rolled back a second time.
 */
package com.e1c.g5rt.appengine.treesql.xbsl.runtime

import com.e1c.g5rt.appengine.treesql.xbsl.common.types.TransactionStartType
import com.e1c.g5rt.appengine.treesql.xbsl.common.types.TransactionType
import com.e1c.g5rt.appengine.treesql.xbsl.compiletime.metaobjects.MetaObjectTransaction
import com.e1c.g5rt.appengine.treesql.xbsl.compiletime.metaobjects.MetaObjectTransactionStart
import com.e1c.g5rt.appengine.treesql.xbsl.runtime.internal.IllegalTransactionStateBslException
import com.e1c.g5rt.appengine.treesql.xbsl.runtime.internal.NoActiveTransactionBslException
import com.e1c.g5rt.appengine.treesql.xbsl.runtime.internal.TreeSqlQueryFactory
import com.e1c.g5rt.xbsl.api.exceptions.IllegalStateBslException
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertNotEquals
import org.junit.jupiter.api.Assertions.assertSame
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.BeforeEach
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

class TransactionTest : TreeSqlTestBase() {
    private val start = metaObject<MetaObjectTransactionStart<TreeSqlQueryFactory, Transaction>>(TransactionStartType)
    private val factory = start.getInstance(process)!!
    private val transactions = metaObject<MetaObjectTransaction<Transaction>>(TransactionType)

    @BeforeEach
    fun table() {
        sql("CREATE TABLE Log(Id INT)")
    }

    private fun begin() = start.beginTransaction(factory, process)
    private fun rollback(transaction: Transaction) = transactions.rollback(transaction, process)
    /**
     * Ids are read in ascending order and compared as text.
     */
    private fun ids() = sql("SELECT Id FROM Log ORDER BY Id").map { property(it, "Id").toString() }

    @Test
    fun `commit keeps and rollback drops what the transaction wrote`() {
        val first = begin()
        assertSame(transactions, metaObjectOf(first))
        assertTrue(transactions.isActive(first))
        assertTrue(transactions.describe(first).contains(transactions.getTransactionId(first)))
        sql("INSERT INTO Log VALUES (1)")
        transactions.commit(first, process)
        assertFalse(transactions.isActive(first))
        val second = begin()
        assertNotEquals(transactions.getTransactionId(first), transactions.getTransactionId(second))
        sql("INSERT INTO Log VALUES (2)")
        rollback(second)
        assertEquals(listOf("1"), ids())
        // first was already committed, so committing it again is refused as closed; the repeated
        // rollback of second is refused with the same exception type.
        val e = assertThrows<IllegalStateBslException> { transactions.commit(first, process) }
        assertEquals(IMessageList.messages.transaction_is_closed(), e.message)
        assertThrows<IllegalStateBslException> { rollback(second) }
    }

    @Test
    fun `close commits, or rolls back while an exception is pending`() {
        val committed = begin()
        sql("INSERT INTO Log VALUES (1)")
        transactions.close(committed, process)
        // With an exception pending on the process, close rolls back instead of committing.
        process.currentException = RuntimeException("unwinding")
        val rolledBack = begin()
        sql("INSERT INTO Log VALUES (2)")
        transactions.close(rolledBack, process)
        // Closing it again is expected not to throw.
        transactions.close(rolledBack, process)
        assertEquals(listOf("1"), ids())
        assertTrue(process.registeredResources.none { it is Transaction })
    }

    @Test
    fun `transaction state failures`() {
        val active = begin()
        assertThrows<IllegalTransactionStateBslException> { begin() }
        val error = assertThrows<QueryBslException> { sql("INSERT INTO Log VALUES ('not a number')") }
        val e = assertThrows<IllegalTransactionStateBslException> { transactions.commit(active, process) }
        // The refused commit carries the failed statement's exception two causes down.
        assertSame(error, e.cause!!.cause)
        sql("INSERT INTO Log VALUES (3)")
        assertEquals(listOf("3"), ids())

        // begin succeeds here, so the refused commit left no transaction active.
        val lost = begin()
        // The session is rolled back directly, under the transaction object, which then finds no
        // active transaction to commit.
        host.session.rollback()
        assertThrows<NoActiveTransactionBslException> { transactions.commit(lost, process) }
    }

    @Test
    fun `an action not allowed in a transaction is named in the message`() {
        // The action's name is put in double quotes at the start of the message.
        assertEquals("\"Commit\" нельзя вызывать в транзакции", ActionNotAllowedInTransactionException("Commit").message)
    }
}
