/*
 * Runs one user-written tree-SQL query and returns either a row set of structures or a single
 * integer. Which one depends on rowType. With a row type, only execute may be called; without one,
 * the query is scalar and only executeScalar may be called. Both paths go through executeQuery. It
 * gathers the temp tables scope, namespace context, parameters and value-based source services
 * from the process, and turns recoverable tree-SQL failures into script exceptions.
 */
package com.e1c.g5rt.appengine.treesql.xbsl.runtime.internal

import com.e1c.g5.datalayer.misc.OwnerContext
import com.e1c.g5.datalayer.misc.ShortName
import com.e1c.g5.datalayer.misc.TreeSqlException
import com.e1c.g5.treesql.customsource.IValueBasedSourceDataGetterFactory
import com.e1c.g5.treesql.customsource.IValueBasedSourceDescriptionGenerator
import com.e1c.g5.treesql.customsource.IValueBasedSourceServices
import com.e1c.g5.treesql.dsl.HostParameterContainer
import com.e1c.g5.treesql.execution.ITreeSqlConnection
import com.e1c.g5.treesql.execution.ITreeSqlExecutor
import com.e1c.g5.treesql.execution.ITreeSqlRowSet
import com.e1c.g5.treesql.lang.execution.TreeSqlAccessDeniedException
import com.e1c.g5rt.appengine.core.accesscontrol.runtime.AccessControlService
import com.e1c.g5rt.appengine.core.mdd.common.types.NamespaceContextResolver
import com.e1c.g5rt.appengine.core.rtmetadata.api.RtMetadataSnapshot
import com.e1c.g5rt.appengine.treesql.xbsl.common.types.QueryRowType
import com.e1c.g5rt.appengine.treesql.xbsl.common.types.QueryType
import com.e1c.g5rt.appengine.treesql.xbsl.common.types.ScalarQueryType
import com.e1c.g5rt.appengine.treesql.xbsl.runtime.IMessageList
import com.e1c.g5rt.appengine.treesql.xbsl.runtime.QueryBslException
import com.e1c.g5rt.types.IG5Type
import com.e1c.g5rt.types.utils.INamespaceContext
import com.e1c.g5rt.xbsl.api.IBslProcess

class TreeSqlQuery internal constructor(
    private val originalText: String,
    private val workText: String,
    private val ownerContext: OwnerContext,
    private val rowType: QueryRowType?,
    private val parameters: Map<ShortName, Any?>,
): AbstractTreeSqlQuery() {

    /**
     * A null rowType makes this a scalar query; otherwise the type is the query type of that row
     * type.
     */
    private val g5Type: IG5Type = rowType?.let { QueryType.of(it) } ?: ScalarQueryType

    /**
     * The type name reports originalText, while execution always sends workText.
     */
    override val typeName: String get() = originalText

    override fun getG5Type(): IG5Type = g5Type

    /**
     * Executes a query that is expected to return a result set.
     *
     * Result type must be structure
     */
    fun execute(bslProcess: IBslProcess): StructureRowSet {
        // Throws IllegalStateException for a scalar query. It also smart-casts rowType to non-null
        // for the constructor call below.
        checkNotNull(rowType)
        return StructureRowSet(bslProcess, executeQuery(bslProcess, returnResultSet = true), rowType)
    }

    /**
     * Executes a query expected to return a single scalar value.
     *
     * Result type must be number
     */
    fun executeScalar(bslProcess: IBslProcess): Int {
        check(rowType == null)
        val rowSet = executeQuery(bslProcess, returnResultSet = false)
        // A result with no columns yields 0. Otherwise single() requires exactly one row, and the
        // first column must convert exactly to an Int. For example, 5 gives 5, while 2.5 or a
        // value beyond the Int range throws ArithmeticException.
        return if (rowSet.columnsInfo.isEmpty()) {
            0
        } else {
            rowSet.single().getNumber(0).intValueExact()
        }
    }

    private fun executeQuery(process: IBslProcess, returnResultSet: Boolean): ITreeSqlRowSet {
        return try {
            process.getService(ITreeSqlExecutor::class.java)
                .executeArbitraryUserQuery(
                    getTempTablesScope(process),
                    workText,
                    HostParameterContainer.from(parameters),
                    resolveNamespaceContext(process),
                    ownerContext,
                    createValueBasedServices(process),
                    returnResultSet,
                )
        } catch (e: TreeSqlException) {
            // Exceptions that are not recoverable are rethrown unchanged, without a message or
            // rollback handling.
            if (e.isRecoverable) {
                if (e is TreeSqlAccessDeniedException) {
                    // Access-denied errors are first handed to the access control service, then
                    // wrapped like any other recoverable error.
                    process.getService(AccessControlService::class.java).handleAccessDenied(e)
                }
                val message = IMessageList.messages.query_execution_error(e.message)
                val queryException = QueryBslException(message, e)
                // The wrapped exception is passed to the connection before it is thrown, so the
                // rollback-only substitution sees the script-level exception rather than the raw
                // one.
                process.getService(ITreeSqlConnection::class.java).substituteRollbackOnlyErrorReason(queryException)
                throw queryException
            } else {
                throw e
            }
        }
    }

    /**
     * A new services object is built for each execution, with its data getter factory and
     * description generator bound to this process. Each is created once per object and returned on
     * every call.
     */
    private fun createValueBasedServices(process: IBslProcess): IValueBasedSourceServices {
        return object : IValueBasedSourceServices {

            private val dataGetterFactory = ValueSourceDataGetterFactory(process)

            private val descriptionGenerator = ValueSourceDescriptionGenerator(process)

            override fun getDataGetterFactory(): IValueBasedSourceDataGetterFactory {
                return dataGetterFactory
            }

            override fun getDescriptionGenerator(): IValueBasedSourceDescriptionGenerator {
                return descriptionGenerator
            }
        }
    }

    /**
     * The namespace context is resolved from the owner's English full name against the process's
     * current metadata snapshot.
     */
    private fun resolveNamespaceContext(process: IBslProcess): INamespaceContext {
        val snapshot = process.getService(RtMetadataSnapshot::class.java)
        return process.getService(NamespaceContextResolver::class.java)
            .resolve(ownerContext.ownerName.en().fullName, snapshot)
    }

}
