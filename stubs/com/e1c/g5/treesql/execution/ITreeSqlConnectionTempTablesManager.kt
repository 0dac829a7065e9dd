// Stand-in for the platform's ITreeSqlConnectionTempTablesManager: creates temp-table scopes on a connection.
package com.e1c.g5.treesql.execution

interface ITreeSqlConnectionTempTablesManager {
    /** A new scope that also sees the tables of its parents. */
    fun createTempTablesScope(vararg parents: ITreeSqlTempTablesScope?): ITreeSqlTempTablesScope
}
