/*
 * Checks what the module registers: the SPIs the host gets, the services a process gets, and how
 * the meta-object provider maps G5 types to meta objects and values to G5 types. For each listed
 * type, the compile-time wrapper is expected to expose the same singleton meta object as its
 * runtime object.
 */
package com.e1c.g5rt.appengine.treesql.xbsl.runtime

import com.e1c.g5.datalayer.misc.ShortName
import com.e1c.g5.datalayer.types.TypeDomain
import com.e1c.g5.treesql.SingleValueParameterType
import com.e1c.g5.treesql.ValueListParameterType
import com.e1c.g5.treesql.execution.ColumnInfo
import com.e1c.g5.treesql.execution.ITreeSqlConnection
import com.e1c.g5.treesql.execution.ITreeSqlConnectionTempTablesManager
import com.e1c.g5.treesql.execution.ITreeSqlExecutor
import com.e1c.g5.treesql.execution.ITreeSqlExecutorUtils
import com.e1c.g5rt.appengine.core.mdd.common.environments.EnvironmentTypes
import com.e1c.g5rt.appengine.core.bsl.runtime.spi.MetaObjectProviderFactory
import com.e1c.g5rt.appengine.treesql.xbsl.common.types.*
import com.e1c.g5rt.appengine.treesql.xbsl.runtime.internal.QueryLiteralSimpleFactory
import com.e1c.g5rt.appengine.treesql.xbsl.runtime.internal.QueryLiteralWithParamsFactory
import com.e1c.g5rt.appengine.treesql.xbsl.runtime.internal.TreeSqlMetaObjectProvider
import com.e1c.g5rt.appengine.treesql.xbsl.runtime.internal.TreeSqlProviderFactory
import com.e1c.g5rt.appengine.treesql.xbsl.runtime.internal.TreeSqlQueryFactory
import com.e1c.g5rt.appengine.treesql.xbsl.runtime.internal.metaobjects.*
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertInstanceOf
import org.junit.jupiter.api.Assertions.assertNotSame
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertSame
import org.junit.jupiter.api.Test

class RegistrationTest : TreeSqlTestBase() {
    @Test
    fun `the factories give the host its SPIs and a process its services`() {
        // The host holds exactly these SPI sets, each with one factory.
        assertEquals(setOf(TreeSqlProviderFactory), host.bslSpis)
        assertEquals(setOf(QueryLiteralSimpleFactory), host.runtimeApiSpis)
        assertInstanceOf(QueryLiteralWithParamsFactory::class.java, host.runtimeSpis.single())
        // All four connection interfaces are served by the host's single session object.
        listOf(ITreeSqlExecutor::class.java, ITreeSqlExecutorUtils::class.java, ITreeSqlConnection::class.java,
            ITreeSqlConnectionTempTablesManager::class.java).forEach { assertSame(host.session, process.getService(it)) }
        assertInstanceOf(TreeSqlQueryFactory::class.java, process.getService(TreeSqlQueryFactory::class.java))
        // There is one ScopeStack per process: repeated lookups return the same instance, and
        // another process gets its own.
        assertSame(process.getService(ScopeStack::class.java), process.getService(ScopeStack::class.java))
        host.newProcess().use { assertNotSame(process.getService(ScopeStack::class.java), it.getService(ScopeStack::class.java)) }
        // Only this provider is registered in the environment.
        assertEquals(listOf(TreeSqlMetaObjectProvider), host.environment.metaObjectProviders)
        // The client environment gets no meta-object provider.
        assertNull(TreeSqlProviderFactory.getMetaObjectProvider(EnvironmentTypes.CLIENT, object : MetaObjectProviderFactory.Services {}))
    }

    @Test
    fun `the provider maps each type to its own meta object and values to their types`() {
        // Each of the 14 types maps to its own meta object. Result types map to column listing,
        // scalar literals to size, and row-typed literals to sessions.
        mapOf(
            TextType to TextMetaObject, DataSourceType to DataSourceMetaObject, TypeDomainType to TypeDomainMetaObject,
            StringValueType to StringValueMetaObject, QueryPositionType to QueryPositionMetaObject,
            ParameterTypeType to ParameterTypeMetaObject, ColumnInfoType to ColumnInfoMetaObject,
            QueryResultType to ResultColumnsMetaObject, ScalarQueryType to ResultSizeMetaObject,
            TempTablesScopeType to TempTablesScopeMetaObject, TransactionType to TransactionMetaObject,
            TransactionStartType to TransactionStartMetaObject, QueryType to SessionMetaObject,
            DynamicPropertiesType to DynamicPropertiesMetaObject,
        ).forEach { (type, metaObject) ->
            assertSame(metaObject, TreeSqlMetaObjectProvider.getMetaObjectWithoutModuleMethods(type, host.environment)?.runtimeObject)
        }
        // The query exception type gets no meta object of its own; it declares QueryPositionType
        // as its supertype, and that type has one.
        assertNull(TreeSqlMetaObjectProvider.getMetaObject(QueryBslExceptionType, host.environment))
        // Values are typed by their class: a type domain, both kinds of parameter type, and a
        // column description.
        mapOf(
            TypeDomain.string(5) to TypeDomainType, SingleValueParameterType(emptySet()) to ParameterTypeType,
            ValueListParameterType(emptySet()) to ParameterTypeType,
            ColumnInfo(ShortName.unqualified("A"), TypeDomain.UNKNOWN, 0, 0) to ColumnInfoType,
        ).forEach { (value, type) -> assertSame(type, TreeSqlMetaObjectProvider.resolveG5TypeOfValue(value)) }
        // A value of any other class, such as a plain string, resolves to null.
        assertNull(TreeSqlMetaObjectProvider.resolveG5TypeOfValue("text"))
    }
}
