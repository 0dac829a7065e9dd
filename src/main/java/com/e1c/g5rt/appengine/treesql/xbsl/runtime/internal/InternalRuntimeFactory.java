/*
 * Dagger Factory that creates a new QueryLiteralWithParamsFactory on every get() call. The factory
 * holds no state, so create() always returns one shared instance.
 */
package com.e1c.g5rt.appengine.treesql.xbsl.runtime.internal;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class InternalRuntimeFactory implements Factory<QueryLiteralWithParamsFactory> {
  @Override
  public QueryLiteralWithParamsFactory get() {
    return newInstance();
  }

  public static InternalRuntimeFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static QueryLiteralWithParamsFactory newInstance() {
    return new QueryLiteralWithParamsFactory();
  }

  /**
   * Holder class defers building INSTANCE until create() first runs, and the JVM guarantees it
   * happens once.
   */
  private static final class InstanceHolder {
    private static final InternalRuntimeFactory INSTANCE = new InternalRuntimeFactory();
  }
}
