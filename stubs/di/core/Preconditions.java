// Stand-in for Hilt's Preconditions under the readable name the conversation settings call: checkState throws when the state is wrong.
package di.core;

public final class Preconditions {
  private Preconditions() {}

  public static void checkState(boolean expression, String message) {
    dagger.hilt.internal.Preconditions.checkState(expression, message);
  }
}
