/*
 * Wraps a raw tree-SQL row set so that it yields one G5Structure per row for a given query row
 * type. The constructor computes two things once. The first is the generic query-result type that
 * getG5Type reports. The second is the structure layout for the row type. wrapRows then builds
 * each structure lazily, only when the iterator is advanced, by passing the row's raw values to
 * the layout's runtime support.
 */
package com.e1c.g5rt.appengine.treesql.xbsl.runtime.internal

import com.e1c.g5.treesql.execution.ITreeSqlRow
import com.e1c.g5.treesql.execution.ITreeSqlRowSet
import com.e1c.g5.treesql.execution.ITreeSqlRowUnsafe
import com.e1c.g5rt.appengine.treesql.xbsl.common.types.QueryResultType
import com.e1c.g5rt.appengine.treesql.xbsl.common.types.QueryRowType
import com.e1c.g5rt.types.G5GenType
import com.e1c.g5rt.types.IG5Type
import com.e1c.g5rt.types.struct.G5Structure
import com.e1c.g5rt.types.struct.IG5StructuralType
import com.e1c.g5rt.types.struct.layout.IStructureLayoutEx
import com.e1c.g5rt.types.struct.layout.IStructureLayoutExProvider
import com.e1c.g5rt.xbsl.api.IBslProcess

class StructureRowSet(
    process: IBslProcess,
    rowSet: ITreeSqlRowSet,
    rowType: QueryRowType
) : QueryResult<G5Structure>(process, rowSet) {

    private val genType: G5GenType = QueryResultType.of(rowType)

    /**
     * The cast requires rowType to be an IG5StructuralType; any other row type fails construction
     * with a ClassCastException.
     */
    private val layout = process.getService(IStructureLayoutExProvider::class.java).getLayout(rowType as IG5StructuralType)

    override fun getG5Type(): IG5Type = genType

    override fun wrapRows(source: Iterator<ITreeSqlRow>): Iterator<G5Structure> {
        return StructureIterator(source, layout)
    }

    private class StructureIterator(
        private val sourceIterator: Iterator<ITreeSqlRow>,
        private val layout: IStructureLayoutEx,
    ) : Iterator<G5Structure> {


        override fun hasNext(): Boolean = sourceIterator.hasNext()

        private fun nextStructure(): G5Structure {
            // Every source row must be an ITreeSqlRowUnsafe, because only that interface is used
            // here to read the row's values.
            val sourceValue = sourceIterator.next() as ITreeSqlRowUnsafe
            return layout.runtimeSupport().createInstance(layout, sourceValue.getValues())
        }

        override fun next(): G5Structure = nextStructure()
    }
}
