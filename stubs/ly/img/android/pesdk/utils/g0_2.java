// Stand-in for the editor SDK's touch geometry helpers under their obfuscated name.
package ly.img.android.pesdk.utils;

public final class g0_2 {
  private g0_2() {
  }

  /** The distance from the gesture's first pointer to x, y. */
  public static float b(X_2.a_2 delta, float x, float y) {
    return (float) Math.hypot(delta.x - x, delta.y - y);
  }
}
