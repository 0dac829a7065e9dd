/*
 * Base for query objects that run treesql work for a script process. Subclasses supply a type name
 * and get two helpers, both of which pull services from the given IBslProcess. One runs a block
 * and turns recoverable treesql failures into script-level query exceptions. The other looks up
 * the current temp-table scope.
 */
package com.e1c.g5rt.appengine.treesql.xbsl.runtime.internal

import com.e1c.g5.datalayer.misc.TreeSqlException
import com.e1c.g5.treesql.execution.ITreeSqlConnection
import com.e1c.g5.treesql.execution.ITreeSqlTempTablesScope
import com.e1c.g5.treesql.lang.execution.TreeSqlAccessDeniedException
import com.e1c.g5rt.appengine.core.accesscontrol.runtime.AccessControlService
import com.e1c.g5rt.appengine.treesql.xbsl.runtime.IMessageList
import com.e1c.g5rt.appengine.treesql.xbsl.runtime.QueryBslException
import com.e1c.g5rt.appengine.treesql.xbsl.runtime.ScopeStack
import com.e1c.g5rt.types.vals.IG5TypeHolder
import com.e1c.g5rt.xbsl.api.IBslProcess

abstract class AbstractTreeSqlQuery : IG5TypeHolder {
    abstract val typeName: String

    /**
     * Выполняет блок, преобразуя восстановимые ошибки treesql в QueryBslException
     */
    protected inline fun <T> executeWithErrorHandling(bslProcess: IBslProcess,
                                                      block: () -> T): T {
        try {
            return block()
        } catch (e: TreeSqlException) {
            // Only recoverable errors are wrapped; any other TreeSqlException is rethrown
            // unchanged, and other exception types pass straight through.
            if (e.isRecoverable) {
                if (e is TreeSqlAccessDeniedException) {
                    // Access-denied errors are first reported to the access control service and
                    // are then wrapped like any other recoverable error.
                    bslProcess.getService(AccessControlService::class.java).handleAccessDenied(e)
                }
                val bslE = QueryBslException(IMessageList.messages.query_execution_error(e.message), e)
                // The connection receives the new exception before it is thrown, so the exception
                // can be adjusted when the transaction is rollback-only.
                bslProcess.getService(ITreeSqlConnection::class.java).substituteRollbackOnlyErrorReason(bslE)
                throw bslE
            } else {
                throw e
            }
        }
    }

    /**
     * Returns null when the ScopeStack has no current scope.
     */
    protected fun getTempTablesScope(bslProcess: IBslProcess): ITreeSqlTempTablesScope? =
        bslProcess.getService(ScopeStack::class.java).currentScope?.scope
}
