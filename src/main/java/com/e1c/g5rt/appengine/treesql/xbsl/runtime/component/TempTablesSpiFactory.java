/*
 * Dagger Factory that converts an ITreeSqlConnectionTempTablesManager into a
 * BslRuntimeContribution via TreeSqlProviders.provideTempTablesManager. get() draws the manager
 * from the injected Provider on each call and passes it to the static provideTempTablesSpi, which
 * refuses a null result. create() makes a new factory for each provider.
 */
package com.e1c.g5rt.appengine.treesql.xbsl.runtime.component;

import com.e1c.g5.treesql.execution.ITreeSqlConnectionTempTablesManager;
import com.e1c.g5rt.appengine.core.bsl.runtime.spi.BslRuntimeContribution;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class TempTablesSpiFactory implements Factory<BslRuntimeContribution> {
  private final Provider<ITreeSqlConnectionTempTablesManager> tempTablesManagerProvider;

  public TempTablesSpiFactory(
      Provider<ITreeSqlConnectionTempTablesManager> tempTablesManagerProvider) {
    this.tempTablesManagerProvider = tempTablesManagerProvider;
  }

  @Override
  public BslRuntimeContribution get() {
    // The manager is looked up on every get(), not cached here; the provider's scope decides
    // whether calls share one manager.
    return provideTempTablesSpi(tempTablesManagerProvider.get());
  }

  public static TempTablesSpiFactory create(
      Provider<ITreeSqlConnectionTempTablesManager> tempTablesManagerProvider) {
    return new TempTablesSpiFactory(tempTablesManagerProvider);
  }

  public static BslRuntimeContribution provideTempTablesSpi(ITreeSqlConnectionTempTablesManager tmpTableManager) {
    // checkNotNullFromProvides throws a NullPointerException when provideTempTablesManager returns
    // null, so no null contribution leaves this factory.
    return Preconditions.checkNotNullFromProvides(TreeSqlProviders.provideTempTablesManager(tmpTableManager));
  }
}
