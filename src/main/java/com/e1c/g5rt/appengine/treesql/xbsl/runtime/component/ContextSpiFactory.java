/*
 * Dagger Factory that wraps a ScopeStack into a BslRuntimeContribution. get() takes a ScopeStack
 * from the injected Provider and hands it to TreeSqlProviders.provideService, failing fast on a
 * null result. create() returns a new factory per call, each bound to its own provider.
 */
package com.e1c.g5rt.appengine.treesql.xbsl.runtime.component;

import com.e1c.g5rt.appengine.core.bsl.runtime.spi.BslRuntimeContribution;
import com.e1c.g5rt.appengine.treesql.xbsl.runtime.ScopeStack;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class ContextSpiFactory implements Factory<BslRuntimeContribution> {
  private final Provider<ScopeStack> scopeStackProvider;

  public ContextSpiFactory(Provider<ScopeStack> scopeStackProvider) {
    this.scopeStackProvider = scopeStackProvider;
  }

  @Override
  public BslRuntimeContribution get() {
    // A ScopeStack is requested on every get(). Whether contributions share one stack depends on
    // how the provider is scoped.
    return provideContextSpi(scopeStackProvider.get());
  }

  public static ContextSpiFactory create(Provider<ScopeStack> scopeStackProvider) {
    return new ContextSpiFactory(scopeStackProvider);
  }

  public static BslRuntimeContribution provideContextSpi(ScopeStack scopeStack) {
    // checkNotNullFromProvides throws a NullPointerException if provideService returns null.
    return Preconditions.checkNotNullFromProvides(TreeSqlProviders.provideService(scopeStack));
  }
}
