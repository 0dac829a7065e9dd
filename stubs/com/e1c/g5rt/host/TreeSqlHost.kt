// Stand-in for the script host's start-up: wires the module through its own Dagger factories and providers
// to the TreeSQL engine stand-in, as the host's Dagger component would.
package com.e1c.g5rt.host

import com.e1c.g5.treesql.engine.TreeSqlSession
import com.e1c.g5.treesql.execution.ITreeSqlConnection
import com.e1c.g5.treesql.execution.ITreeSqlConnectionTempTablesManager
import com.e1c.g5.treesql.execution.ITreeSqlExecutor
import com.e1c.g5.treesql.execution.ITreeSqlExecutorUtils
import com.e1c.g5rt.appengine.core.bsl.runtime.spi.BslRuntimeContribution
import com.e1c.g5rt.appengine.core.bsl.runtime.spi.BslRuntimeSpi
import com.e1c.g5rt.appengine.core.bsl.runtime.spi.IRuntimeSpi
import com.e1c.g5rt.appengine.core.mdd.common.environments.EnvironmentTypes
import com.e1c.g5rt.appengine.core.rtmetadata.api.IEnvironmentType
import com.e1c.g5rt.appengine.core.runtime.api.spi.RuntimeApiSpi
import com.e1c.g5rt.appengine.core.runtime.api.transaction.TransactionManager
import com.e1c.g5rt.appengine.treesql.xbsl.runtime.RuntimeStateFactory
import com.e1c.g5rt.appengine.treesql.xbsl.runtime.ScopeStack
import com.e1c.g5rt.appengine.treesql.xbsl.runtime.component.ApiSpiFactory
import com.e1c.g5rt.appengine.treesql.xbsl.runtime.component.ConnectionSpiFactory
import com.e1c.g5rt.appengine.treesql.xbsl.runtime.component.ContextSpiFactory
import com.e1c.g5rt.appengine.treesql.xbsl.runtime.component.ExecutorAdapterSpiFactory
import com.e1c.g5rt.appengine.treesql.xbsl.runtime.component.ExecutorSpiFactory
import com.e1c.g5rt.appengine.treesql.xbsl.runtime.component.RuntimeSpiFactory
import com.e1c.g5rt.appengine.treesql.xbsl.runtime.component.StateSpiFactory
import com.e1c.g5rt.appengine.treesql.xbsl.runtime.component.TempTablesSpiFactory
import com.e1c.g5rt.appengine.treesql.xbsl.runtime.internal.InternalRuntimeFactory
import com.e1c.g5rt.appengine.treesql.xbsl.runtime.internal.RuntimeEngineFactory
import com.e1c.g5rt.appengine.treesql.xbsl.runtime.internal.TreeSqlQueryFactory
import dagger.internal.Factory
import javax.inject.Provider

class TreeSqlHost(url: String, environmentType: IEnvironmentType = EnvironmentTypes.SERVER) : AutoCloseable {
    /** The database session: one H2 connection behind every engine service. */
    val session = TreeSqlSession(url)

    val bslSpis: Set<BslRuntimeSpi> = setOf(RuntimeSpiFactory.create().get())

    val runtimeApiSpis: Set<RuntimeApiSpi<*, *>> = setOf(ApiSpiFactory.create().get())

    /** The set that RuntimeSpiBindings binds. */
    val runtimeSpis: Set<IRuntimeSpi<*>> = setOf(InternalRuntimeFactory.create().get())

    val environment = BslEnvironment(environmentType, bslSpis)

    val hostServices = HostServices()

    /** The process services, under the keys that TreeSqlProviders gives them. */
    private val serviceFactories: Map<Class<*>, Factory<BslRuntimeContribution>> = mapOf(
        ITreeSqlExecutor::class.java to ExecutorSpiFactory.create(Provider<ITreeSqlExecutor> { session }),
        ITreeSqlExecutorUtils::class.java to ExecutorAdapterSpiFactory.create(Provider<ITreeSqlExecutor> { session }),
        ITreeSqlConnectionTempTablesManager::class.java to
            TempTablesSpiFactory.create(Provider<ITreeSqlConnectionTempTablesManager> { session }),
        TreeSqlQueryFactory::class.java to
            StateSpiFactory.create(RuntimeEngineFactory.create(Provider<TransactionManager> { session })),
        ITreeSqlConnection::class.java to ConnectionSpiFactory.create(Provider<ITreeSqlConnection> { session }),
        ScopeStack::class.java to ContextSpiFactory.create(RuntimeStateFactory.create()),
    )

    /** A new process: each factory gives it its own contribution, so each process has its own scope stack. */
    fun newProcess() = BslProcess(environment, serviceFactories.mapValues { it.value.get() }, hostServices.asServices)

    override fun close() = session.close()
}
