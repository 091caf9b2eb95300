// Stand-in for the editor SDK's math helpers under their obfuscated name.
package ly.img.android.pesdk.utils;

public final class x_2 {
  private x_2() {
  }

  /** The value clamped to min..max. */
  public static float b(float value, float min, float max) {
    return Math.max(min, Math.min(max, value));
  }
}
