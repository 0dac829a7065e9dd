// Stand-in for the platform's ITreeSqlTempTablesScope: where a query's temporary tables live.
package com.e1c.g5.treesql.execution

interface ITreeSqlTempTablesScope {
    val isClosed: Boolean

    /** Drops the scope's temporary tables. */
    fun close()
}
