// Stand-in for the platform's TreeSQL engine: row sets over H2 results, and the SQL <-> script type mapping.
package com.e1c.g5.treesql.engine

import com.e1c.g5.datalayer.misc.ShortName
import com.e1c.g5.datalayer.types.*
import com.e1c.g5.treesql.execution.*
import com.e1c.g5rt.bytes.ByteString
import com.e1c.g5rt.types.base.*
import java.math.BigDecimal
import java.math.BigInteger
import java.sql.Blob
import java.sql.Clob
import java.sql.ResultSetMetaData
import java.sql.Types

/** Rows handed out one at a time by [fetch] (null past the end); [onClose] frees the JDBC objects. */
internal class H2RowSet(
    private val columns: List<ColumnInfo>,
    private val onClose: () -> Unit = {},
    private val fetch: () -> Array<Any?>?,
) : ITreeSqlRowSet {
    private var closed = false
    private var pending: Array<Any?>? = null
    private var exhausted = false
    private val indexByName = columns.withIndex().reversed().associate { it.value.name.namePlain.lowercase() to it.index }

    override fun getColumnsInfo() = columns

    override fun isClosed() = closed

    override fun close() {
        if (!closed) {
            closed = true
            onClose()
        }
    }

    override fun iterator() = object : MutableIterator<ITreeSqlRow> {
        override fun hasNext(): Boolean {
            if (pending == null && !exhausted && !closed) pending = fetch().also { exhausted = it == null }
            return pending != null
        }

        override fun next(): ITreeSqlRow {
            if (!hasNext()) throw NoSuchElementException()
            return Row(pending!!).also { pending = null }
        }

        override fun remove() = throw UnsupportedOperationException()
    }

    private inner class Row(private val values: Array<Any?>) : ITreeSqlRowUnsafe {
        override fun get(columnName: String): Any? =
            values[indexByName[columnName.lowercase()] ?: throw IllegalArgumentException("No column $columnName")]

        override fun getNumber(columnIndex: Int) = values[columnIndex] as BigDecimal?

        override fun getValues() = values
    }

    companion object {
        fun of(columns: List<ColumnInfo>, rows: List<Array<Any?>>) =
            rows.iterator().let { H2RowSet(columns) { if (it.hasNext()) it.next() else null } }

        fun columns(md: ResultSetMetaData) = (1..md.columnCount).map {
            val (precision, scale) = (integerDigits[md.getColumnType(it)] ?: md.getPrecision(it)) to md.getScale(it)
            val type = typeDomain(md.getColumnType(it), precision, scale)
            ColumnInfo(ShortName.unqualified(md.getColumnLabel(it)), type, precision, scale)
        }

        /** H2 gives integer types' precision in bits; a column reads their decimal digits. */
        private val integerDigits = mapOf(Types.TINYINT to 3, Types.SMALLINT to 5, Types.INTEGER to 10, Types.BIGINT to 19)

        fun typeDomain(sqlType: Int, precision: Int, scale: Int): TypeDomain = when (sqlType) {
            Types.TINYINT, Types.SMALLINT, Types.INTEGER, Types.BIGINT, Types.NUMERIC, Types.DECIMAL ->
                TypeDomain.number(maxOf(precision - scale, 0), maxOf(scale, 0))
            Types.REAL, Types.FLOAT, Types.DOUBLE -> TypeDomain(setOf(NumberG5Type), emptyMap())
            Types.CHAR, Types.VARCHAR, Types.LONGVARCHAR, Types.NCHAR, Types.NVARCHAR, Types.LONGNVARCHAR, Types.CLOB,
            Types.NCLOB -> TypeDomain.string(precision)
            Types.BINARY, Types.VARBINARY, Types.LONGVARBINARY, Types.BLOB -> TypeDomain.bytes(precision, false)
            Types.BOOLEAN, Types.BIT -> TypeDomain(setOf(BooleanG5Type), emptyMap())
            else -> TypeDomain.UNKNOWN
        }

        /** The H2 column type for a source field of the given type domain; mixed or unknown ones become VARCHAR. */
        fun sqlType(domain: TypeDomain): String = when (domain.typesSet.singleOrNull()) {
            NumberG5Type -> (domain.qualifiers[QualifiedType.Number] as? NumberTypeQualifier)
                ?.takeIf { it.integerPartLength + it.fractionalPartLength > 0 }
                ?.let { "NUMERIC(${it.integerPartLength + it.fractionalPartLength}, ${it.fractionalPartLength})" } ?: "DECFLOAT"
            StringG5Type -> "VARCHAR" + ((domain.qualifiers[QualifiedType.String] as? StringTypeQualifier)?.length.sized())
            BytesG5Type -> "VARBINARY" + ((domain.qualifiers[QualifiedType.Bytes] as? BytesTypeQualifier)?.length.sized())
            BooleanG5Type -> "BOOLEAN"
            else -> "VARCHAR"
        }

        private fun Int?.sized() = if (this != null && this > 0) "($this)" else ""

        /** A JDBC value as a script value: String, BigDecimal, Boolean, ByteString or null. */
        fun toScript(v: Any?): Any? = when (v) {
            null, is String, is Boolean, is BigDecimal -> v
            is Byte, is Short, is Int, is Long -> BigDecimal.valueOf((v as Number).toLong())
            is BigInteger -> BigDecimal(v)
            is Float, is Double -> if ((v as Number).toDouble().isFinite()) BigDecimal(v.toString()) else v.toString()
            is ByteArray -> ByteString(v)
            is Clob -> v.getSubString(1, v.length().toInt())
            is Blob -> ByteString(v.getBytes(1, v.length().toInt()))
            else -> v.toString()
        }

        /** A script value as a JDBC parameter value. */
        fun toJdbc(v: Any?): Any? = if (v is ByteString) v.toByteArray() else v
    }
}
