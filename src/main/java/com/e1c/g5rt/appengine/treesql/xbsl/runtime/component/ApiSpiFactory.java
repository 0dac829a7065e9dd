/*
 * Dagger Factory that hands out the RuntimeApiSpi returned by RuntimeSpiProviders.INSTANCE and
 * rejects a null result. It holds no state, so create() always returns the same shared instance.
 */
package com.e1c.g5rt.appengine.treesql.xbsl.runtime.component;

import com.e1c.g5rt.appengine.core.runtime.api.spi.RuntimeApiSpi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class ApiSpiFactory implements Factory<RuntimeApiSpi<?, ?>> {
  @Override
  public RuntimeApiSpi<?, ?> get() {
    return provideSpi();
  }

  public static ApiSpiFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static RuntimeApiSpi<?, ?> provideSpi() {
    // checkNotNullFromProvides throws a NullPointerException when provideRuntimeApiSpi returns
    // null, so get() never yields null. The static form lets callers get the value without a
    // factory instance.
    return Preconditions.checkNotNullFromProvides(RuntimeSpiProviders.INSTANCE.provideRuntimeApiSpi());
  }

  private static final class InstanceHolder {
    private static final ApiSpiFactory INSTANCE = new ApiSpiFactory();
  }
}
