// Stand-in for Hilt's Preconditions under its plain name: checkState throws when the state does not hold.
package dagger.hilt.internal;

public final class Preconditions {
  private Preconditions() {}

  public static void checkState(boolean expression, String message) {
    Preconditions.checkState(expression, message);
  }
}
