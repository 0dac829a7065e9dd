/*
 * Dagger Factory that builds a new TreeSqlQueryFactory on each get() call from a
 * TransactionManager supplied by the injected Provider. The static newInstance lets callers
 * construct one directly from a given manager. create() builds a new factory per provider, since
 * each holds its own.
 */
package com.e1c.g5rt.appengine.treesql.xbsl.runtime.internal;

import com.e1c.g5rt.appengine.core.runtime.api.transaction.TransactionManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class RuntimeEngineFactory implements Factory<TreeSqlQueryFactory> {
  private final Provider<TransactionManager> transactionManagerProvider;

  public RuntimeEngineFactory(Provider<TransactionManager> transactionManagerProvider) {
    this.transactionManagerProvider = transactionManagerProvider;
  }

  @Override
  public TreeSqlQueryFactory get() {
    // The TransactionManager is fetched on every call, so each new TreeSqlQueryFactory gets
    // whatever the provider currently supplies.
    return newInstance(transactionManagerProvider.get());
  }

  public static RuntimeEngineFactory create(
      Provider<TransactionManager> transactionManagerProvider) {
    return new RuntimeEngineFactory(transactionManagerProvider);
  }

  public static TreeSqlQueryFactory newInstance(TransactionManager transactionManager) {
    return new TreeSqlQueryFactory(transactionManager);
  }
}
