/*
 * Connects the tree-SQL query types to the script runtime in three ways. It maps each
 * query-related type spec to a meta object. It names the script type of certain raw tree-SQL
 * values. It turns tree-SQL and transaction exceptions into script-level exceptions. Each
 * compile-time meta object is built once as a field of this singleton and wraps its runtime
 * counterpart, so getMetaObject hands out the same shared instance on every call.
 */
package com.e1c.g5rt.appengine.treesql.xbsl.runtime.internal

import com.e1c.g5.datalayer.misc.TreeSqlException
import com.e1c.g5.datalayer.types.TypeDomain
import com.e1c.g5.treesql.SingleValueParameterType
import com.e1c.g5.treesql.ValueListParameterType
import com.e1c.g5.treesql.execution.ColumnInfo
import com.e1c.g5.treesql.execution.TreeSqlTransactionStateException
import com.e1c.g5rt.appengine.core.bsl.runtime.spi.MetaObjectProvider
import com.e1c.g5rt.appengine.core.runtime.api.transaction.NoActiveTransactionException
import com.e1c.g5rt.appengine.treesql.xbsl.common.types.ColumnInfoType
import com.e1c.g5rt.appengine.treesql.xbsl.common.types.DataSourceType
import com.e1c.g5rt.appengine.treesql.xbsl.common.types.DynamicPropertiesType
import com.e1c.g5rt.appengine.treesql.xbsl.common.types.ParameterTypeType
import com.e1c.g5rt.appengine.treesql.xbsl.common.types.QueryPositionType
import com.e1c.g5rt.appengine.treesql.xbsl.common.types.QueryResultType
import com.e1c.g5rt.appengine.treesql.xbsl.common.types.QueryType
import com.e1c.g5rt.appengine.treesql.xbsl.common.types.ScalarQueryType
import com.e1c.g5rt.appengine.treesql.xbsl.common.types.StringValueType
import com.e1c.g5rt.appengine.treesql.xbsl.common.types.TempTablesScopeType
import com.e1c.g5rt.appengine.treesql.xbsl.common.types.TextType
import com.e1c.g5rt.appengine.treesql.xbsl.common.types.TransactionStartType
import com.e1c.g5rt.appengine.treesql.xbsl.common.types.TransactionType
import com.e1c.g5rt.appengine.treesql.xbsl.common.types.TypeDomainType
import com.e1c.g5rt.appengine.treesql.xbsl.compiletime.metaobjects.ColumnInfoCompileTimeMetaObject
import com.e1c.g5rt.appengine.treesql.xbsl.compiletime.metaobjects.DataSourceCompileTimeMetaObject
import com.e1c.g5rt.appengine.treesql.xbsl.compiletime.metaobjects.ParameterTypeCompileTimeMetaObject
import com.e1c.g5rt.appengine.treesql.xbsl.compiletime.metaobjects.QueryPositionCompileTimeMetaObject
import com.e1c.g5rt.appengine.treesql.xbsl.compiletime.metaobjects.ResultColumnsCompileTimeMetaObject
import com.e1c.g5rt.appengine.treesql.xbsl.compiletime.metaobjects.ResultSizeCompileTimeMetaObject
import com.e1c.g5rt.appengine.treesql.xbsl.compiletime.metaobjects.SessionCompileTimeMetaObject
import com.e1c.g5rt.appengine.treesql.xbsl.compiletime.metaobjects.StringValueCompileTimeMetaObject
import com.e1c.g5rt.appengine.treesql.xbsl.compiletime.metaobjects.TempTablesScopeCompileTimeMetaObject
import com.e1c.g5rt.appengine.treesql.xbsl.compiletime.metaobjects.TextCompileTimeMetaObject
import com.e1c.g5rt.appengine.treesql.xbsl.compiletime.metaobjects.TransactionCompileTimeMetaObject
import com.e1c.g5rt.appengine.treesql.xbsl.compiletime.metaobjects.TransactionStartCompileTimeMetaObject
import com.e1c.g5rt.appengine.treesql.xbsl.compiletime.metaobjects.TypeDomainCompileTimeMetaObject
import com.e1c.g5rt.appengine.treesql.xbsl.runtime.QueryBslException
import com.e1c.g5rt.appengine.treesql.xbsl.runtime.internal.metaobjects.ColumnInfoMetaObject
import com.e1c.g5rt.appengine.treesql.xbsl.runtime.internal.metaobjects.DataSourceMetaObject
import com.e1c.g5rt.appengine.treesql.xbsl.runtime.internal.metaobjects.DynamicPropertiesMetaObject
import com.e1c.g5rt.appengine.treesql.xbsl.runtime.internal.metaobjects.ParameterTypeMetaObject
import com.e1c.g5rt.appengine.treesql.xbsl.runtime.internal.metaobjects.QueryPositionMetaObject
import com.e1c.g5rt.appengine.treesql.xbsl.runtime.internal.metaobjects.ResultColumnsMetaObject
import com.e1c.g5rt.appengine.treesql.xbsl.runtime.internal.metaobjects.ResultSizeMetaObject
import com.e1c.g5rt.appengine.treesql.xbsl.runtime.internal.metaobjects.SessionMetaObject
import com.e1c.g5rt.appengine.treesql.xbsl.runtime.internal.metaobjects.StringValueMetaObject
import com.e1c.g5rt.appengine.treesql.xbsl.runtime.internal.metaobjects.TempTablesScopeMetaObject
import com.e1c.g5rt.appengine.treesql.xbsl.runtime.internal.metaobjects.TextMetaObject
import com.e1c.g5rt.appengine.treesql.xbsl.runtime.internal.metaobjects.TransactionMetaObject
import com.e1c.g5rt.appengine.treesql.xbsl.runtime.internal.metaobjects.TransactionStartMetaObject
import com.e1c.g5rt.appengine.treesql.xbsl.runtime.internal.metaobjects.TypeDomainMetaObject
import com.e1c.g5rt.types.G5TypeSpec
import com.e1c.g5rt.types.IG5Type
import com.e1c.g5rt.xbsl.api.BslException
import com.e1c.g5rt.xbsl.api.IBslProcess
import com.e1c.g5rt.xbsl.api.ICompileEnvironment
import com.e1c.g5rt.xbsl.api.ICompileTimeMetaObject
import com.e1c.g5rt.xbsl.api.IMetaObject

object TreeSqlMetaObjectProvider : MetaObjectProvider {

    /**
     * Each field below wraps a runtime meta object singleton in its compile-time counterpart. All
     * of them are created when this object is first initialized and are then reused.
     */
    private val textMetaObject = TextCompileTimeMetaObject(TextMetaObject)

    private val dataSourceMetaObject = DataSourceCompileTimeMetaObject(DataSourceMetaObject)

    private val typeDomainMetaObject = TypeDomainCompileTimeMetaObject(TypeDomainMetaObject)

    private val stringValueMetaObject = StringValueCompileTimeMetaObject(StringValueMetaObject)

    private val queryPositionMetaObject = QueryPositionCompileTimeMetaObject(QueryPositionMetaObject)

    private val parameterTypeMetaObject = ParameterTypeCompileTimeMetaObject(ParameterTypeMetaObject)

    private val columnInfoMetaObject = ColumnInfoCompileTimeMetaObject(ColumnInfoMetaObject)

    private val resultColumnsMetaObject = ResultColumnsCompileTimeMetaObject(ResultColumnsMetaObject)

    private val resultSizeMetaObject = ResultSizeCompileTimeMetaObject(ResultSizeMetaObject)

    private val tempTablesScopeMetaObject = TempTablesScopeCompileTimeMetaObject(TempTablesScopeMetaObject)

    private val transactionStartMetaObject = TransactionStartCompileTimeMetaObject(TransactionStartMetaObject)

    private val transactionMetaObject = TransactionCompileTimeMetaObject(TransactionMetaObject)

    private val sessionMetaObject = SessionCompileTimeMetaObject(SessionMetaObject)

    override fun getMetaObject(type: G5TypeSpec, env: ICompileEnvironment): IMetaObject? {
        // The type spec is matched by equality against each type object. For example,
        // QueryResultType gives the result-columns meta object, ScalarQueryType gives the
        // result-size one, and QueryType gives the session one. Any spec not listed returns null.
        return when (type) {
            TextType -> textMetaObject
            // This is the one entry returned without a compile-time wrapper.
            // getMetaObjectWithoutModuleMethods casts results to ICompileTimeMetaObject, and that
            // cast succeeds for this entry only if the object implements that interface.
            DynamicPropertiesType -> DynamicPropertiesMetaObject
            DataSourceType -> dataSourceMetaObject
            TypeDomainType -> typeDomainMetaObject
            StringValueType -> stringValueMetaObject
            QueryPositionType -> queryPositionMetaObject
            ParameterTypeType -> parameterTypeMetaObject
            ColumnInfoType -> columnInfoMetaObject
            QueryResultType -> resultColumnsMetaObject
            ScalarQueryType -> resultSizeMetaObject
            TempTablesScopeType -> tempTablesScopeMetaObject
            TransactionType -> transactionMetaObject
            TransactionStartType -> transactionStartMetaObject
            QueryType -> sessionMetaObject
            else -> null
        }
    }

    /**
     * Both single-value and value-list parameter types map to ParameterTypeType, so script code
     * sees one type for either kind. Values of any class not listed return null.
     */
    override fun resolveG5TypeOfValue(value: Any): IG5Type? {
        return when (value) {
            is SingleValueParameterType,
            is ValueListParameterType -> ParameterTypeType
            is TypeDomain -> TypeDomainType
            is ColumnInfo -> ColumnInfoType
            else -> null
        }
    }

    /**
     * Only two cases produce a script exception: recoverable tree-SQL exceptions and
     * NoActiveTransactionException. Null means no wrapping is done here.
     */
    override fun wrapException(exception: RuntimeException, process: IBslProcess): BslException? {
        return if (exception is TreeSqlException) {
            // This check has to come before the generic recoverable check.
            // TreeSqlTransactionStateException is itself a TreeSqlException, so otherwise the
            // broader branch would take it and wrap it as a plain QueryBslException.
            if (exception is TreeSqlTransactionStateException && exception.isRecoverable) {
                IllegalTransactionStateBslException(exception)
            } else if (exception.isRecoverable) {
                QueryBslException(exception.message, exception)
            } else {
                // Tree-SQL exceptions that are not recoverable are left unwrapped.
                null
            }
        } else if (exception is NoActiveTransactionException) {
            NoActiveTransactionBslException(exception)
        } else {
            null
        }
    }

    override fun getMetaObjectWithoutModuleMethods(spec: G5TypeSpec, environment: ICompileEnvironment): ICompileTimeMetaObject? {
        // A null result passes through the nullable cast unchanged. A non-null result that is not
        // an ICompileTimeMetaObject throws ClassCastException.
        return getMetaObject(spec, environment) as ICompileTimeMetaObject?
    }
}
