/*
 * Holds a user query text plus named parameters and runs it through the process's TreeSql
 * executor, returning the rows as a QueryRowSet. Parameters accumulate in a map until executeQuery
 * passes them all as host parameters. It sends them together with the temp-table scope and
 * services that read value-based sources through the BSL process. getParameterTypes asks the
 * executor utilities to infer parameter types from the text alone and converts failures to
 * QueryBslException.
 */
package com.e1c.g5rt.appengine.treesql.xbsl.runtime.internal

import com.e1c.g5.datalayer.misc.TreeSqlException
import com.e1c.g5.datalayer.types.misc.ns.UserNamespaceContext
import com.e1c.g5.treesql.ParameterType
import com.e1c.g5.treesql.customsource.IValueBasedSourceServices
import com.e1c.g5.treesql.dsl.HostParameterContainer
import com.e1c.g5.treesql.execution.ITreeSqlExecutor
import com.e1c.g5.treesql.execution.ITreeSqlExecutorUtils
import com.e1c.g5.treesql.execution.ITreeSqlRowSet
import com.e1c.g5rt.appengine.treesql.xbsl.common.types.ParameterTypeType
import com.e1c.g5rt.appengine.treesql.xbsl.common.types.TextType
import com.e1c.g5rt.appengine.treesql.xbsl.runtime.IMessageList
import com.e1c.g5rt.appengine.treesql.xbsl.runtime.QueryBslException
import com.e1c.g5rt.types.IG5Type
import com.e1c.g5rt.types.base.StringG5Type
import com.e1c.g5rt.types.collections.iface.IG5ReadableMap
import com.e1c.g5rt.types.collections.impl.G5ReadableMap
import com.e1c.g5rt.xbsl.api.IBslProcess

public class TextQuery(text: String) : AbstractTreeSqlQuery() {
    override fun getG5Type(): IG5Type = TextType

    public var queryText: String = text
    private val parameters = mutableMapOf<String, Any>()

    override val typeName: String get() = queryText

    public fun addParameter(name: String, value: Any) {
        // Adding a name that already exists replaces the earlier value, and the map is kept across
        // executions.
        parameters[name] = value
    }

    public fun executeQuery(bslProcess: IBslProcess): QueryRowSet {
        // The getter factory and description generator are created once per execution and bound to
        // this process, and the executor receives them for value-based sources.
        val valueSourceService = object : IValueBasedSourceServices {
            private val dataGetterFactory = ValueSourceDataGetterFactory(bslProcess)
            private val descriptionGenerator = ValueSourceDescriptionGenerator(bslProcess)

            override fun getDataGetterFactory(): ValueSourceDataGetterFactory {
                return dataGetterFactory
            }

            override fun getDescriptionGenerator(): ValueSourceDescriptionGenerator {
                return descriptionGenerator
            }
        }
        // The executor is fetched from the given process on each call rather than cached in the
        // query.
        val rowSet: ITreeSqlRowSet = executeWithErrorHandling(bslProcess) {
            val executor = bslProcess.getService(ITreeSqlExecutor::class.java)
            executor.executeArbitraryUserQuery(
                getTempTablesScope(bslProcess),
                queryText,
                HostParameterContainer(parameters),
                UserNamespaceContext,
                null,
                valueSourceService
            )
        }
        return QueryRowSet(bslProcess, rowSet)
    }

    public fun getParameterTypes(bslProcess: IBslProcess): IG5ReadableMap<String, ParameterType> {
        val bslParamProps = try {
            bslProcess
                .getService(ITreeSqlExecutorUtils::class.java)
                .deduceParameterTypes(queryText)
        } catch (e: TreeSqlException) {
            throw QueryBslException(IMessageList.messages.find_parameters_error(e.message), e)
        }
        // Keys are reduced to their plain names, so the map is keyed by strings; if two entries
        // share a plain name, the later one wins.
        val result = bslParamProps.entries.associate { (name, type) -> name.namePlain to type }
        return G5ReadableMap.wrapItems(
            StringG5Type.typeSet(),
            ParameterTypeType.typeSet(),
            result
        )
    }
}
