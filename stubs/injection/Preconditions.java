// Stand-in for Hilt's Preconditions under its readable name: checkState throws when the state is wrong.
package injection;

public final class Preconditions {
  private Preconditions() {}

  public static void checkState(boolean expression, String message) {
    dagger.hilt.internal.Preconditions.checkState(expression, message);
  }
}
