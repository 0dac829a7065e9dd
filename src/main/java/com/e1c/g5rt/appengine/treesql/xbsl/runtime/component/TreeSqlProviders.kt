/*
 * Contributes TreeSql runtime services to BSL processes through Dagger. Each provider wraps an
 * injected instance in a BslRuntimeContribution lambda and puts it into a map keyed by class and
 * marked @BslProcessService. The keys include ITreeSqlExecutor and ITreeSqlExecutorUtils, which
 * are the classes TextQuery passes to getService. No provider holds state, and the instances come
 * from whatever other bindings supply the injected parameters.
 */
package com.e1c.g5rt.appengine.treesql.xbsl.runtime.component

import com.e1c.g5.treesql.execution.ITreeSqlConnection
import com.e1c.g5.treesql.execution.ITreeSqlConnectionTempTablesManager
import com.e1c.g5.treesql.execution.ITreeSqlExecutor
import com.e1c.g5.treesql.execution.ITreeSqlExecutorUtils
import com.e1c.g5rt.appengine.core.bsl.runtime.spi.BslRuntimeContribution
import com.e1c.g5rt.appengine.core.runtime.api.BslProcessService
import com.e1c.g5rt.appengine.treesql.xbsl.runtime.ScopeStack
import com.e1c.g5rt.appengine.treesql.xbsl.runtime.internal.TreeSqlQueryFactory
import dagger.Module
import dagger.Provides
import dagger.multibindings.ClassKey
import dagger.multibindings.IntoMap
import kotlin.jvm.JvmStatic

/**
 * The service providers of the TreeSql runtime.
 */
@Module
internal object TreeSqlProviders {

    @BslProcessService
    @Provides
    @IntoMap
    @ClassKey(ITreeSqlExecutor::class)
    @JvmStatic
    fun provideExecutor(executor: ITreeSqlExecutor): BslRuntimeContribution = BslRuntimeContribution {
        // The lambda captures the injected instance and returns that same object every time it is
        // invoked.
        executor
    }

    /**
     * Uses the ITreeSqlExecutor binding, not a separate utils binding, to supply the
     * ITreeSqlExecutorUtils entry.
     */
    @BslProcessService
    @Provides
    @IntoMap
    @ClassKey(ITreeSqlExecutorUtils::class)
    @JvmStatic
    fun provideExecutorUtils(executor: ITreeSqlExecutor): BslRuntimeContribution = BslRuntimeContribution {
        executor
    }

    @BslProcessService
    @Provides
    @IntoMap
    @ClassKey(ITreeSqlConnectionTempTablesManager::class)
    @JvmStatic
    fun provideTempTablesManager(tempTablesManager: ITreeSqlConnectionTempTablesManager): BslRuntimeContribution {
        return BslRuntimeContribution {
            tempTablesManager
        }
    }

    /**
     * The entry is keyed by and built from TreeSqlQueryFactory, whatever the method's name says.
     */
    @BslProcessService
    @Provides
    @IntoMap
    @ClassKey(TreeSqlQueryFactory::class)
    @JvmStatic
    fun provideTransactionsManager(transactionsManager: TreeSqlQueryFactory): BslRuntimeContribution {
        return BslRuntimeContribution {
            transactionsManager
        }
    }

    @BslProcessService
    @Provides
    @IntoMap
    @ClassKey(ITreeSqlConnection::class)
    @JvmStatic
    fun provideConnection(connection: ITreeSqlConnection): BslRuntimeContribution {
        return BslRuntimeContribution {
            connection
        }
    }

    @BslProcessService
    @Provides
    @IntoMap
    @ClassKey(ScopeStack::class)
    @JvmStatic
    fun provideService(service: ScopeStack): BslRuntimeContribution = BslRuntimeContribution {
        service
    }
}
