/*
 * Dagger Factory that builds a BslRuntimeContribution from an ITreeSqlExecutor through
 * TreeSqlProviders.provideExecutor. The executor is taken from the injected Provider on every
 * get() call and passed to the static provideExecutorSpi. create() returns a fresh factory per
 * provider.
 */
package com.e1c.g5rt.appengine.treesql.xbsl.runtime.component;

import com.e1c.g5.treesql.execution.ITreeSqlExecutor;
import com.e1c.g5rt.appengine.core.bsl.runtime.spi.BslRuntimeContribution;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class ExecutorSpiFactory implements Factory<BslRuntimeContribution> {
  private final Provider<ITreeSqlExecutor> executorProvider;

  public ExecutorSpiFactory(Provider<ITreeSqlExecutor> executorProvider) {
    this.executorProvider = executorProvider;
  }

  @Override
  public BslRuntimeContribution get() {
    // The executor is resolved on each get(), so the provider's scope decides whether the same
    // instance is reused.
    return provideExecutorSpi(executorProvider.get());
  }

  public static ExecutorSpiFactory create(Provider<ITreeSqlExecutor> executorProvider) {
    return new ExecutorSpiFactory(executorProvider);
  }

  public static BslRuntimeContribution provideExecutorSpi(ITreeSqlExecutor executor) {
    // A null from provideExecutor is rejected with a NullPointerException by
    // checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(TreeSqlProviders.provideExecutor(executor));
  }
}
