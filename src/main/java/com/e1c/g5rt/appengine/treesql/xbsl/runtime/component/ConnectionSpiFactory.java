/*
 * Dagger Factory that turns an ITreeSqlConnection into a BslRuntimeContribution. get() pulls a
 * connection from the injected Provider and passes it to TreeSqlProviders.provideConnection, which
 * must not return null. create() builds a new factory each time, because each one holds its own
 * provider.
 */
package com.e1c.g5rt.appengine.treesql.xbsl.runtime.component;

import com.e1c.g5.treesql.execution.ITreeSqlConnection;
import com.e1c.g5rt.appengine.core.bsl.runtime.spi.BslRuntimeContribution;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class ConnectionSpiFactory implements Factory<BslRuntimeContribution> {
  private final Provider<ITreeSqlConnection> connectionProvider;

  public ConnectionSpiFactory(Provider<ITreeSqlConnection> connectionProvider) {
    this.connectionProvider = connectionProvider;
  }

  @Override
  public BslRuntimeContribution get() {
    // The connection is fetched anew on each get(), so whether callers share one depends on the
    // provider's scope.
    return provideConnectionSpi(connectionProvider.get());
  }

  public static ConnectionSpiFactory create(Provider<ITreeSqlConnection> connectionProvider) {
    return new ConnectionSpiFactory(connectionProvider);
  }

  public static BslRuntimeContribution provideConnectionSpi(ITreeSqlConnection connection) {
    // A null from provideConnection makes checkNotNullFromProvides throw a NullPointerException
    // instead of returning it.
    return Preconditions.checkNotNullFromProvides(TreeSqlProviders.provideConnection(connection));
  }
}
