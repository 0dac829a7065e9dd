package com.e1c.g5rt.appengine.treesql.xbsl.runtime.internal.metaobjects

import com.e1c.g5.treesql.execution.ITreeSqlConnectionTempTablesManager
import com.e1c.g5.treesql.execution.ITreeSqlTempTablesScope
import com.e1c.g5rt.appengine.treesql.xbsl.compiletime.metaobjects.MetaObjectTempTables
import com.e1c.g5rt.appengine.treesql.xbsl.runtime.ScopeStack
import com.e1c.g5rt.appengine.treesql.xbsl.runtime.TempTablesScope
import com.e1c.g5rt.xbsl.api.IBslProcess

object TempTablesScopeMetaObject : MetaObjectTempTables<TempTablesScope> {

    override fun createScope(nested: Boolean, process: IBslProcess): TempTablesScope {
        // A non-nested request or an absent current scope yields an empty parent array, making the new scope a root.
        val oldScope = tempTablesService(process).currentScope
        // A nested scope is based on the current one, if there is any
        val parentScopes = if (oldScope == null || !nested) {
            arrayOfNulls<ITreeSqlTempTablesScope>(0)
        } else {
            arrayOf(oldScope.scope)
        }
        val manager = process.getService(ITreeSqlConnectionTempTablesManager::class.java)
        // Spreading parentScopes passes either no parent or exactly the current scope.
        val newScope = TempTablesScope(manager.createTempTablesScope(*parentScopes))
        // The new scope becomes current, so later nested createScope calls nest under it until it is
        // popped.
        tempTablesService(process).pushScope(newScope)
        return newScope
    }

    override fun closeScope(receiver: TempTablesScope, process: IBslProcess) {
        // Closing twice is a no-op, so the scope is popped from the stack at most once.
        if (!receiver.isClosed) {
            receiver.close()
            tempTablesService(process).popScope(receiver)
        }
    }

    private fun tempTablesService(process: IBslProcess): ScopeStack = process.getService(ScopeStack::class.java)

}
