/*
 * Presents a TreeSql row set to BSL as a query result whose rows are wrapped lazily. wrapRows
 * pairs the source iterator with a single PropertiesInfo built from the result columns, and each
 * next() wraps the following raw row. Every instance reports the same result type over dynamic
 * properties.
 */
package com.e1c.g5rt.appengine.treesql.xbsl.runtime.internal

import com.e1c.g5.treesql.execution.ITreeSqlRow
import com.e1c.g5.treesql.execution.ITreeSqlRowSet
import com.e1c.g5rt.appengine.treesql.xbsl.common.types.QueryResultType
import com.e1c.g5rt.appengine.treesql.xbsl.common.types.DynamicPropertiesType
import com.e1c.g5rt.types.G5GenType
import com.e1c.g5rt.types.IG5Type
import com.e1c.g5rt.xbsl.api.IBslProcess

public class QueryRowSet(
    process: IBslProcess,
    rowSet: ITreeSqlRowSet
) : QueryResult<TreeSqlRowWrapper>(process, rowSet) {

    override fun wrapRows(source: Iterator<ITreeSqlRow>): Iterator<TreeSqlRowWrapper> {
        // Built once per wrapRows call and shared by all wrappers from that iterator.
        val propertiesInfo = TreeSqlRowWrapper.PropertiesInfo(
            columns
        )
        return RowIterator(source, propertiesInfo)
    }

    override fun getG5Type(): IG5Type = rowType

    private class RowIterator(
        private val sourceIterator: Iterator<ITreeSqlRow>,
        private val propertiesInfo: TreeSqlRowWrapper.PropertiesInfo
    ) : Iterator<TreeSqlRowWrapper> {

        override fun hasNext(): Boolean = sourceIterator.hasNext()

        fun nextRow(): TreeSqlRowWrapper = TreeSqlRowWrapper(sourceIterator.next(), propertiesInfo)

        override fun next(): TreeSqlRowWrapper = nextRow()
    }

    companion object {
        private val rowType: G5GenType = QueryResultType.of(DynamicPropertiesType)
    }
}
