/*
 * Dagger Factory that returns the BslRuntimeSpi from RuntimeSpiProviders.INSTANCE.provideBslSpi
 * and rejects null. Having no state, create() always yields the same lazily built instance.
 */
package com.e1c.g5rt.appengine.treesql.xbsl.runtime.component;

import com.e1c.g5rt.appengine.core.bsl.runtime.spi.BslRuntimeSpi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class RuntimeSpiFactory implements Factory<BslRuntimeSpi> {
  @Override
  public BslRuntimeSpi get() {
    return provideSpi();
  }

  public static RuntimeSpiFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static BslRuntimeSpi provideSpi() {
    // checkNotNullFromProvides throws a NullPointerException if provideBslSpi returns null.
    // Callers can use this static method without any factory instance.
    return Preconditions.checkNotNullFromProvides(RuntimeSpiProviders.INSTANCE.provideBslSpi());
  }

  private static final class InstanceHolder {
    private static final RuntimeSpiFactory INSTANCE = new RuntimeSpiFactory();
  }
}
