/*
 * Checks how query failures reach scripts. It covers the error's position in the query text,
 * access denials reported to the host, and which engine exceptions wrapException turns into script
 * exceptions.
 */
package com.e1c.g5rt.appengine.treesql.xbsl.runtime

import com.e1c.g5.datalayer.misc.TreeSqlException
import com.e1c.g5.treesql.execution.TreeSqlTransactionStateException
import com.e1c.g5.treesql.lang.execution.TreeSqlAccessDeniedException
import com.e1c.g5rt.appengine.core.runtime.api.transaction.NoActiveTransactionException
import com.e1c.g5rt.appengine.treesql.xbsl.compiletime.metaobjects.IQueryPositionMetaObject
import com.e1c.g5rt.appengine.treesql.xbsl.runtime.internal.IllegalTransactionStateBslException
import com.e1c.g5rt.appengine.treesql.xbsl.runtime.internal.NoActiveTransactionBslException
import com.e1c.g5rt.appengine.treesql.xbsl.runtime.internal.TextQuery
import com.e1c.g5rt.appengine.treesql.xbsl.runtime.internal.TreeSqlMetaObjectProvider
import com.e1c.g5rt.appliedobjects.text.runtime.TextPosition
import com.e1c.g5rt.host.TreeSqlHost
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertInstanceOf
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertSame
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

class QueryErrorTest : TreeSqlTestBase() {
    @Test
    fun `a query error carries its position in the text`() {
        sql("CREATE TABLE Goods(Name VARCHAR(20))")
        // Nmae is misspelled; it begins the third line, right after the six characters of "WHERE
        // ".
        val e = assertThrows<QueryBslException> { sql("SELECT Name\nFROM Goods\nWHERE Nmae = 'Tea'") }
        // Only the start of the message is compared.
        assertTrue(e.message!!.startsWith(IMessageList.messages.query_execution_error("")))
        // The position is read through the meta object looked up from the exception value itself.
        val position = metaObjectOf<IQueryPositionMetaObject<QueryBslException, TextPosition>>(e).getPosition(e)
        assertEquals(TextPosition(2, 7), position)
    }

    @Test
    fun `missing rights are reported to access control`() {
        sql("CREATE TABLE Secret(Id INT)")
        // Reader gets no rights on Secret.
        sql("CREATE USER Reader PASSWORD 'r'")
        // A second host logged in as Reader; use closes it and its process.
        TreeSqlHost("$url;USER=Reader;PASSWORD=r").use { reader ->
            reader.newProcess().use {
                assertThrows<QueryBslException> { TextQuery("SELECT * FROM Secret").executeQuery(it) }
            }
            // The host records exactly one denial, of the engine's access-denied type.
            assertInstanceOf(TreeSqlAccessDeniedException::class.java, reader.hostServices.deniedAccesses.single())
        }
    }

    @Test
    fun `engine errors are wrapped for scripts`() {
        // A recoverable engine error becomes a QueryBslException.
        assertInstanceOf(QueryBslException::class.java, TreeSqlMetaObjectProvider.wrapException(TreeSqlException("bad"), process))
        // Transaction-state errors and missing-transaction errors each get their own script
        // exception.
        assertInstanceOf(IllegalTransactionStateBslException::class.java,
            TreeSqlMetaObjectProvider.wrapException(TreeSqlTransactionStateException("active"), process))
        assertInstanceOf(NoActiveTransactionBslException::class.java,
            TreeSqlMetaObjectProvider.wrapException(NoActiveTransactionException("none"), process))
        // An unrecoverable engine error, like a non-engine exception below, is not wrapped, so the
        // result is null.
        assertNull(TreeSqlMetaObjectProvider.wrapException(TreeSqlException("closed", isRecoverable = false), process))
        assertNull(TreeSqlMetaObjectProvider.wrapException(IllegalStateException(), process))
    }
}
