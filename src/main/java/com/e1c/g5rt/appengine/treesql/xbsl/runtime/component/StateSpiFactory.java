/*
 * Dagger Factory that feeds a TreeSqlQueryFactory into TreeSqlProviders.provideTransactionsManager
 * to obtain a BslRuntimeContribution. get() fetches the query factory from the injected Provider
 * on each call and delegates to the static provideStateSpi. create() builds a new factory bound to
 * the given provider.
 */
package com.e1c.g5rt.appengine.treesql.xbsl.runtime.component;

import com.e1c.g5rt.appengine.core.bsl.runtime.spi.BslRuntimeContribution;
import com.e1c.g5rt.appengine.treesql.xbsl.runtime.internal.TreeSqlQueryFactory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class StateSpiFactory implements Factory<BslRuntimeContribution> {
  private final Provider<TreeSqlQueryFactory> queryFactoryProvider;

  public StateSpiFactory(Provider<TreeSqlQueryFactory> queryFactoryProvider) {
    this.queryFactoryProvider = queryFactoryProvider;
  }

  @Override
  public BslRuntimeContribution get() {
    // The TreeSqlQueryFactory is requested per get() call, so reuse across contributions depends
    // on the provider's scope.
    return provideStateSpi(queryFactoryProvider.get());
  }

  public static StateSpiFactory create(Provider<TreeSqlQueryFactory> queryFactoryProvider) {
    return new StateSpiFactory(queryFactoryProvider);
  }

  public static BslRuntimeContribution provideStateSpi(TreeSqlQueryFactory transactionsManager) {
    // The parameter is named transactionsManager but has type TreeSqlQueryFactory. A null result
    // from provideTransactionsManager makes checkNotNullFromProvides throw a NullPointerException.
    return Preconditions.checkNotNullFromProvides(TreeSqlProviders.provideTransactionsManager(transactionsManager));
  }
}
