/*
 * Singleton Action2 implementation with a private constructor, so INSTANCE is the only instance
 * this class creates.
 */
package app.hilt.view;

import actions.Action2;

public final class NoOpProvider implements Action2 {

  public static final NoOpProvider INSTANCE = new NoOpProvider();

  private NoOpProvider() {}
}
