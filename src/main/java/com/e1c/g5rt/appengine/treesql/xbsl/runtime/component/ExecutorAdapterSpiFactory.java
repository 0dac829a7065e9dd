/*
 * Dagger Factory that builds a BslRuntimeContribution from an ITreeSqlExecutor by way of
 * TreeSqlProviders.provideExecutorUtils. get() obtains the executor from the injected Provider on
 * each call and then delegates to the static provideExecutorAdapterSpi. create() makes a new
 * factory per provider.
 */
package com.e1c.g5rt.appengine.treesql.xbsl.runtime.component;

import com.e1c.g5.treesql.execution.ITreeSqlExecutor;
import com.e1c.g5rt.appengine.core.bsl.runtime.spi.BslRuntimeContribution;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class ExecutorAdapterSpiFactory implements Factory<BslRuntimeContribution> {
  private final Provider<ITreeSqlExecutor> executorProvider;

  public ExecutorAdapterSpiFactory(Provider<ITreeSqlExecutor> executorProvider) {
    this.executorProvider = executorProvider;
  }

  @Override
  public BslRuntimeContribution get() {
    // The executor comes from the provider at call time, not at construction, so a scoped provider
    // may return the same executor across calls.
    return provideExecutorAdapterSpi(executorProvider.get());
  }

  public static ExecutorAdapterSpiFactory create(Provider<ITreeSqlExecutor> executorProvider) {
    return new ExecutorAdapterSpiFactory(executorProvider);
  }

  public static BslRuntimeContribution provideExecutorAdapterSpi(ITreeSqlExecutor executor) {
    // checkNotNullFromProvides turns a null result from provideExecutorUtils into a
    // NullPointerException, so get() never returns null.
    return Preconditions.checkNotNullFromProvides(TreeSqlProviders.provideExecutorUtils(executor));
  }
}
