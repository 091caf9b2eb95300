/*
 * Keeps one ModuleScopeImpl, built once at class load from five MapFactory.newMap() maps; getEmpty
 * returns that same instance on every call.
 */
package app.state;

import util.collections.MapFactory;

public final class EmptyStates {
  private static final ModuleScope empty;

  public static final ModuleScope getEmpty() {
    return EmptyStates.empty;
  }

  static {
    empty = new ModuleScopeImpl(MapFactory.newMap(), MapFactory.newMap(), MapFactory.newMap(), MapFactory.newMap(), MapFactory.newMap());
  }
}
