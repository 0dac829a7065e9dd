// Stand-in for the platform's TreeSQL engine: one database session (executor, connection, temp tables, transactions) over H2.
package com.e1c.g5.treesql.engine

import com.e1c.g5.datalayer.misc.OwnerContext
import com.e1c.g5.datalayer.misc.ShortName
import com.e1c.g5.datalayer.misc.TreeSqlException
import com.e1c.g5.datalayer.misc.TreeSqlException.Position
import com.e1c.g5.datalayer.types.TypeDomain
import com.e1c.g5.treesql.ParameterType
import com.e1c.g5.treesql.SingleValueParameterType
import com.e1c.g5.treesql.ValueListParameterType
import com.e1c.g5.treesql.customsource.IValueBasedSource
import com.e1c.g5.treesql.customsource.IValueBasedSourceServices
import com.e1c.g5.treesql.dsl.HostParameterContainer
import com.e1c.g5.treesql.execution.*
import com.e1c.g5.treesql.execution.TreeSqlTransactionStateException.*
import com.e1c.g5.treesql.lang.execution.TreeSqlAccessDeniedException
import com.e1c.g5rt.appengine.core.runtime.api.transaction.TransactionManager
import com.e1c.g5rt.types.utils.INamespaceContext
import org.h2.api.ErrorCode
import java.math.BigDecimal
import java.sql.Connection
import java.sql.DriverManager
import java.sql.SQLException
import java.util.UUID

/** One H2 connection, opened from [url], that serves every TreeSQL engine role of a database session. */
class TreeSqlSession(url: String) : ITreeSqlExecutor, ITreeSqlExecutorUtils, ITreeSqlConnection,
    ITreeSqlConnectionTempTablesManager, TransactionManager, AutoCloseable {

    private val connection: Connection = DriverManager.getConnection(
        listOf("DATABASE_TO_UPPER=FALSE", "CASE_INSENSITIVE_IDENTIFIERS=TRUE")
            .fold(url) { u, s -> if (u.contains(s.substringBefore('='), true)) u else "$u;$s" })
    private var active = false
    private var rollbackReason: Throwable? = null
    private var sourceTables = 0

    /** A `&Name` at [start, end) of a query text. */
    private class Param(val start: Int, val end: Int, val name: String)

    /** A query text as run: [segments] hold (text start, text end, sql start, sql end) of each replaced `&Name`. */
    private class Statement(val text: String, val sql: String, val segments: List<IntArray>)

    override fun executeArbitraryUserQuery(
        scope: ITreeSqlTempTablesScope?,
        text: String,
        parameters: HostParameterContainer,
        namespaceContext: INamespaceContext,
        ownerContext: OwnerContext?,
        valueBasedSourceServices: IValueBasedSourceServices,
        returnResultSet: Boolean,
    ): ITreeSqlRowSet {
        val values = mutableListOf<Any?>()
        val tables = mutableListOf<String>()
        var statement: Statement? = null
        try {
            if (scope is Scope) {
                run("SET SCHEMA ${quote(scope.schema)}")
                run("SET SCHEMA_SEARCH_PATH ${(scope.path() + "PUBLIC").joinToString { quote(it) }}")
            }
            statement = rewrite(text) { p ->
                val entry = parameters.values.entries.firstOrNull { it.key.equals(p.name, true) }
                    ?: throw TreeSqlException("Parameter &${p.name} is not set", position = position(text, p.start))
                when (val v = entry.value) {
                    is IValueBasedSource -> sourceTable(p, v, valueBasedSourceServices).also { tables += it }
                    is Iterable<*> -> v.joinToString(", ") { values += it; "?" }
                    else -> "?".also { values += v }
                }
            }
            val st = connection.prepareStatement(statement.sql)
            try {
                values.forEachIndexed { i, v -> st.setObject(i + 1, H2RowSet.toJdbc(v)) }
                if (st.execute()) {
                    val rs = st.resultSet
                    val n = rs.metaData.columnCount
                    return H2RowSet(H2RowSet.columns(rs.metaData), { runCatching { st.close() } }) {
                        jdbc { if (rs.next()) Array(n) { H2RowSet.toScript(rs.getObject(it + 1)) } else null }
                    }
                }
                val count = st.largeUpdateCount
                st.close()
                return if (returnResultSet) H2RowSet.of(emptyList(), emptyList())
                else H2RowSet.of(listOf(ColumnInfo(ShortName.unqualified("count"), TypeDomain.number(19, 0), 19, 0)),
                    listOf(arrayOf(BigDecimal.valueOf(count))))
            } catch (e: Throwable) {
                runCatching { st.close() }
                throw e
            }
        } catch (e: SQLException) {
            throw fail(error(e, statement))
        } catch (e: TreeSqlException) {
            throw fail(e)
        } finally {
            tables.forEach { runCatching { run("DROP TABLE IF EXISTS $it") } }
            if (scope is Scope) runCatching { run("SET SCHEMA \"PUBLIC\""); run("SET SCHEMA_SEARCH_PATH \"PUBLIC\"") }
        }
    }

    /** Fills a local temporary table from the source and returns its name, to stand where `&Name` stood. */
    private fun sourceTable(p: Param, source: IValueBasedSource, services: IValueBasedSourceServices): String {
        val description = source.description ?: services.getDescriptionGenerator().generate(source.data)
        val getter = services.getDataGetterFactory().create(description, "&${p.name}")
        val fields = description.fields
        val table = quote("source_${++sourceTables}_${p.name}")
        val columns = fields.joinToString { quote(it.name.namePlain) + " " + H2RowSet.sqlType(it.typeDomain) }
        run("CREATE LOCAL TEMPORARY TABLE $table($columns) TRANSACTIONAL") // TRANSACTIONAL: no commit of an open transaction
        if (fields.isNotEmpty() && source.data.isNotEmpty()) {
            connection.prepareStatement("INSERT INTO $table VALUES (${fields.joinToString { "?" }})").use { st ->
                source.data.forEachIndexed { item, value ->
                    fields.indices.forEach { st.setObject(it + 1, H2RowSet.toJdbc(getter.getValue(value, it, item))) }
                    st.addBatch()
                }
                st.executeBatch()
            }
        }
        return table
    }

    override fun deduceParameterTypes(text: String): Map<ShortName, ParameterType> {
        val params = mutableListOf<Param>()
        val statement = rewrite(text) { params += it; "?" }
        val types = try {
            connection.prepareStatement(statement.sql).use { st ->
                val md = st.parameterMetaData
                (1..params.size).map { H2RowSet.typeDomain(md.getParameterType(it), md.getPrecision(it), md.getScale(it)).typesSet }
            }
        } catch (e: SQLException) {
            throw error(e, statement)
        }
        return params.indices.groupBy { params[it].name.lowercase() }.values.associate { group ->
            val set = group.flatMap { types[it] }.toSet()
            val inList = group.map { params[it] }
                .any { IN_BEFORE.containsMatchIn(text.substring(0, it.start)) && IN_AFTER.containsMatchIn(text.substring(it.end)) }
            ShortName.unqualified(params[group[0]].name) to if (inList) ValueListParameterType(set) else SingleValueParameterType(set)
        }
    }

    /** The text with each `&Name` (outside quotes) replaced by what [replacement] gives for it. */
    private fun rewrite(text: String, replacement: (Param) -> String): Statement {
        val sql = StringBuilder()
        val segments = mutableListOf<IntArray>()
        var i = 0
        var copied = 0
        while (i < text.length) {
            val c = text[i]
            if (c == '\'' || c == '"') {
                i = text.indexOf(c, i + 1).let { if (it < 0) text.length else it + 1 }
            } else if (c == '&' && i + 1 < text.length && (text[i + 1].isLetter() || text[i + 1] == '_')) {
                var end = i + 1
                while (end < text.length && (text[end].isLetterOrDigit() || text[end] == '_')) end++
                sql.append(text, copied, i)
                val start = sql.length
                sql.append(replacement(Param(i, end, text.substring(i + 1, end))))
                segments += intArrayOf(i, end, start, sql.length)
                i = end
                copied = end
            } else i++
        }
        return Statement(text, sql.append(text, copied, text.length).toString(), segments)
    }

    /** The SQLException as a TreeSqlException; H2's `[*]` mark, or the object it did not find, gives the position. */
    private fun error(e: SQLException, statement: Statement? = null): TreeSqlException {
        val message = e.message ?: e.toString()
        if (e.errorCode == ErrorCode.DATABASE_IS_CLOSED || e.errorCode == ErrorCode.OBJECT_CLOSED ||
            runCatching { connection.isClosed }.getOrDefault(true)
        ) return TreeSqlException(message, e, isRecoverable = false)
        if (e.errorCode == ErrorCode.NOT_ENOUGH_RIGHTS_FOR_1) return TreeSqlAccessDeniedException(message, e)
        val at = statement?.sql?.let { sql ->
            val mark = message.indexOf("[*]")
            if (mark >= 0) {
                val before = ESCAPE.replace(message.substring(0, mark)) { m ->
                    if (m.value.length == 5) m.value.substring(1).toInt(16).toChar().toString() else m.value.substring(1)
                }
                (sql.length downTo 0).first { before.endsWith(sql.substring(0, it)) }
            } else NOT_FOUND.find(message)?.groupValues?.get(1)?.replace("\"\"", "\"")?.let { name ->
                listOf(name, name.substringAfterLast('.')).firstNotNullOfOrNull { n ->
                    Regex("(?iu)(?<![\\p{L}\\p{N}_])${Regex.escape(n)}(?![\\p{L}\\p{N}_])").find(sql)?.range?.first
                }
            }
        }
        val position = at?.let { offset ->
            val seg = statement.segments.lastOrNull { it[2] <= offset }
            position(statement.text, if (seg == null) offset else if (offset < seg[3]) seg[0] else seg[1] + offset - seg[3])
        }
        return TreeSqlException(message, e, position = position)
    }

    /** A failure inside an active transaction makes it rollback-only, the failure being the reason. */
    private fun fail(e: TreeSqlException): TreeSqlException {
        if (active && rollbackReason == null) rollbackReason = e
        return e
    }

    private fun position(text: String, offset: Int) =
        Position(text.substring(0, offset).count { it == '\n' } + 1, offset - text.lastIndexOf('\n', offset - 1))

    private fun <T> jdbc(action: () -> T): T = try {
        action()
    } catch (e: SQLException) {
        throw fail(error(e))
    }

    private fun run(sql: String) {
        connection.createStatement().use { it.execute(sql) }
    }

    private fun quote(name: String) = "\"" + name.replace("\"", "\"\"") + "\""

    override fun substituteRollbackOnlyErrorReason(reason: Throwable) {
        if (active && rollbackReason != null) rollbackReason = reason
    }

    private inner class Scope(private val parents: List<Scope>) : ITreeSqlTempTablesScope {
        val schema = "temp_" + UUID.randomUUID().toString().replace("-", "")
        override var isClosed = false
            private set

        init {
            jdbc { run("CREATE SCHEMA ${quote(schema)}") }
        }

        /** This scope's schema, then its parents', transitively. */
        fun path(): List<String> = (listOf(schema) + parents.filterNot { it.isClosed }.flatMap { it.path() }).distinct()

        override fun close() {
            if (isClosed) return
            isClosed = true
            jdbc { run("DROP SCHEMA IF EXISTS ${quote(schema)} CASCADE") }
        }
    }

    override fun createTempTablesScope(vararg parents: ITreeSqlTempTablesScope?): ITreeSqlTempTablesScope =
        Scope(parents.filterIsInstance<Scope>())

    override var transactionId = ""
        private set

    override val isUsable get() = active && rollbackReason == null

    override fun begin() {
        if (active) throw TreeSqlTransactionStateException("A transaction is already active")
        jdbc { connection.autoCommit = false }
        active = true
        rollbackReason = null
        transactionId = UUID.randomUUID().toString()
    }

    override fun commit() {
        if (!active) throw TreeSqlNoActiveTransactionException("No active transaction")
        rollbackReason?.let { throw TreeSqlRollbackOnlyTransactionException("The transaction can only be rolled back", it) }
        end { connection.commit() }
    }

    override fun rollback() {
        if (!active) throw TreeSqlNoActiveTransactionException("No active transaction")
        end { connection.rollback() }
    }

    /** Commits or rolls back, then leaves the transaction, with autocommit back on (anything left is rolled back). */
    private fun end(action: () -> Unit) {
        try {
            jdbc(action)
        } finally {
            active = false
            rollbackReason = null
            runCatching { connection.rollback(); connection.autoCommit = true }
        }
    }

    override fun close() = connection.close()

    private companion object {
        val IN_BEFORE = Regex("(?i)(^|[^\\p{L}\\p{N}_])IN\\s*\\(\\s*$")
        val IN_AFTER = Regex("^\\s*\\)")
        val ESCAPE = Regex("\"\"|\\\\\\\\|\\\\[0-9a-fA-F]{4}") // how H2 quotes the SQL text it marks
        val NOT_FOUND = Regex("\"((?:[^\"]|\"\")+)\" not found")
    }
}
