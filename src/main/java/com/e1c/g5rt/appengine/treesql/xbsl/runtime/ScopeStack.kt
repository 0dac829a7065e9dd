/*
 * Keeps the temp-table scopes pushed during the runtime scope and exposes the most recently pushed
 * one that is still present as the current scope, or null when none is left.
 */
package com.e1c.g5rt.appengine.treesql.xbsl.runtime

import com.e1c.g5rt.appengine.core.runtime.api.RuntimeScoped

import javax.inject.Inject

@RuntimeScoped
class ScopeStack @Inject constructor() {
    private val scopeStack = ArrayDeque<TempTablesScope>()

    val currentScope: TempTablesScope? get() = scopeStack.lastOrNull()

    fun pushScope(scope: TempTablesScope) {

        if (scopeStack.contains(scope)) {
            throw IllegalArgumentException("Scope $scope already in stack")
        }

        scopeStack.add(scope)
    }

    /**
     * Removes the scope wherever it sits, so scopes may be popped out of push order.
     */
    fun popScope(scope: TempTablesScope) {
        val index = scopeStack.indexOf(scope)

        if (index < 0) {
            throw IllegalArgumentException("Scope $scope not in stack")
        }

        scopeStack.removeAt(index)
    }
}
