package com.e1c.g5rt.appengine.treesql.xbsl.runtime.internal

import com.e1c.g5.datalayer.misc.FakeMutableIterator
import com.e1c.g5.datalayer.misc.TreeSqlException
import com.e1c.g5.treesql.execution.ColumnInfo
import com.e1c.g5.treesql.execution.ITreeSqlRow
import com.e1c.g5.treesql.execution.ITreeSqlRowSet
import com.e1c.g5rt.appengine.treesql.xbsl.runtime.IMessageList
import com.e1c.g5rt.appengine.treesql.xbsl.runtime.QueryBslException
import com.e1c.g5rt.types.collections.iface.IG5Iterable
import com.e1c.g5rt.types.vals.IG5AutoCloseable
import com.e1c.g5rt.xbsl.api.IBslProcess

/**
 * Реализация Iterable для результата запроса treesql
 *
 * @property rowSet - набор строк, который нужно преобразовывать
 * @param TRowType - тип результата, в который нужно преобразовывать
 */
abstract class QueryResult<TRowType>(private val process: IBslProcess,
                                     private val rowSet: ITreeSqlRowSet): IG5Iterable<TRowType>, IG5AutoCloseable {
    /**
     * Tracks whether iterator() was already called, since the row set can be walked only once.
     */
    private var iterated = false

    init {
        // Registered with the process so it can close the row set even if iteration never
        // finishes.
        process.registerResource(this)
    }

    /**
     * Преобразовать итератор строк ITreeSqlRow в итератор TRowType
     */
    protected abstract fun wrapRows(source: Iterator<ITreeSqlRow>): Iterator<TRowType>

    override fun iterator(): MutableIterator<TRowType> {
        if (iterated) {
            // A second iterator() call fails instead of returning an iterator over a consumed row
            // set.
            throw QueryBslException(IMessageList.messages.query_result_can_be_iterated_only_once(), null)
        }
        iterated = true

        val raw = rowSet.iterator()
        return FakeMutableIterator(RowIterator<TRowType>(wrapRows(raw), this))
    }

    val columns: List<ColumnInfo> get() = rowSet.columnsInfo

    override fun isClosed(): Boolean {
        return rowSet.isClosed
    }

    override fun close() {
        // Closing an already closed row set is skipped, so close() may be called more than once.
        if (!rowSet.isClosed()) {
            rowSet.close()
        }
    }

    /**
     * Итератор per query должен закрываться после того как его отвели до конца
     */
    private class RowIterator<T>(private val rows: Iterator<T>,
                                 private val queryResult: QueryResult<*>): Iterator<T> {

        override fun hasNext(): Boolean = invokeSafely {
            // After the result is closed, hasNext() reports false rather than touching the row
            // set.
            if(queryResult.isClosed) {
                return@invokeSafely false
            }

            val hasNext = rows.hasNext()
            if (!hasNext) {
                // Close the iterator if there is no next element
                queryResult.close()
            }
            hasNext
        }

        override fun next(): T = invokeSafely {
            // The first hasNext() closes the result before a next() past the end; rows.next() then
            // throws.
            hasNext() /* close on the last element if needed */

            val result = rows.next()
            // Calling hasNext() again after reading closes the result as soon as the last row is
            // taken.
            hasNext() /* close on the last element if needed */
            result
        }

        private inline fun <T1> invokeSafely(function: () -> T1) : T1 {
            return try {
                function.invoke()
            } catch (e: TreeSqlException) {
                // Recoverable errors keep their message and become QueryBslException; others are
                // rethrown unchanged.
                throw if (e.isRecoverable) QueryBslException(e.message, e) else e
            }
        }
    }
}
