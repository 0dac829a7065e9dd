/*
 * Supplies a new ScopeStack on every get() call, through one shared, stateless Dagger Factory
 * instance that create() returns each time.
 */
package com.e1c.g5rt.appengine.treesql.xbsl.runtime;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class RuntimeStateFactory implements Factory<ScopeStack> {
  @Override
  public ScopeStack get() {
    return newInstance();
  }

  public static RuntimeStateFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ScopeStack newInstance() {
    return new ScopeStack();
  }

  /**
   * Initialization-on-demand holder: the JVM builds INSTANCE once, on the first create() call,
   * without explicit locking.
   */
  private static final class InstanceHolder {
    private static final RuntimeStateFactory INSTANCE = new RuntimeStateFactory();
  }
}
