// Stand-in for Hilt's Preconditions: c() is checkState.
package le;

public final class d_2 {
  private d_2() {}

  public static void c(boolean expression, String message) {
    if (!expression) {
      throw new IllegalStateException(message);
    }
  }
}
