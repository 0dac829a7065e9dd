/*
 * Tests temporary-table scopes opened through the meta object for TempTablesScopeType and the
 * process's ScopeStack that holds them. createScope makes the new scope current. With true, its
 * queries also read the tables of the scope it was opened over; with false, they do not.
 * closeScope makes the scope below current again, and after the outermost one closes its tables
 * are gone. A scope may sit on the stack only once.
 */
package com.e1c.g5rt.appengine.treesql.xbsl.runtime

import com.e1c.g5rt.appengine.treesql.xbsl.common.types.TempTablesScopeType
import com.e1c.g5rt.appengine.treesql.xbsl.compiletime.metaobjects.MetaObjectTempTables
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertSame
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

class TempTablesScopeTest : TreeSqlTestBase() {
    private val scopes = metaObject<MetaObjectTempTables<TempTablesScope>>(TempTablesScopeType)
    private val stack = process.getService(ScopeStack::class.java)

    @Test
    fun `queries run in the current scope, a nested scope sees its parent, closing drops the tables`() {
        val outer = scopes.createScope(false, process)
        assertSame(scopes, metaObjectOf(outer))
        sql("CREATE TABLE Tmp(Id INT)")
        sql("INSERT INTO Tmp VALUES (1)")
        val nested = scopes.createScope(true, process)
        assertSame(nested, stack.currentScope)
        assertEquals(1, sql("SELECT Id FROM Tmp").size)
        scopes.closeScope(nested, process)
        val root = scopes.createScope(false, process)
        // Outer is still open, yet a scope made with false does not see Tmp.
        assertThrows<QueryBslException> { sql("SELECT Id FROM Tmp") }
        scopes.closeScope(root, process)
        assertSame(outer, stack.currentScope)
        scopes.closeScope(outer, process)
        // A second close of the same scope is expected not to throw.
        scopes.closeScope(outer, process)
        assertNull(stack.currentScope)
        assertThrows<QueryBslException> { sql("SELECT Id FROM Tmp") }
    }

    @Test
    fun `a scope is on the stack at most once`() {
        val scope = scopes.createScope(false, process)
        assertThrows<IllegalArgumentException> { stack.pushScope(scope) }
        stack.popScope(scope)
        assertThrows<IllegalArgumentException> { stack.popScope(scope) }
    }
}
