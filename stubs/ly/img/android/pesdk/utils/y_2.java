// Stand-in for the editor SDK's math helpers under their obfuscated name.
package ly.img.android.pesdk.utils;

public final class y_2 {
  private y_2() {
  }

  /** value kept within min and max. */
  public static int c(int value, int min, int max) {
    return Math.max(min, Math.min(max, value));
  }
}
