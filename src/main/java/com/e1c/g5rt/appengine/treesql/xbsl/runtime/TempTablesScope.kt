/*
 * Exposes a tree SQL temp-table scope as a closeable runtime value, taking its closed state from
 * the wrapped scope.
 */
package com.e1c.g5rt.appengine.treesql.xbsl.runtime

import com.e1c.g5.treesql.execution.ITreeSqlTempTablesScope
import com.e1c.g5rt.appengine.treesql.xbsl.common.types.TempTablesScopeType
import com.e1c.g5rt.types.IG5Type
import com.e1c.g5rt.types.vals.IG5Closeable

/**
 * Работа с областью создания временных таблиц
 */
@Suppress("g5:ExportedTypeMustBeFinal")
class TempTablesScope(
    val scope: ITreeSqlTempTablesScope
) : IG5Closeable {
    override fun getG5Type(): IG5Type = TempTablesScopeType
    override fun isClosed() = scope.isClosed
    override fun close() {
        // Calling close again after the wrapped scope is closed does nothing.
        if (!isClosed()) scope.close()
    }
}
