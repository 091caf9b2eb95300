package app.util;

import android.graphics.Color;

/**
 * Adjusts color ints.
 */
public final class ColorUtils {
  public static final ColorUtils INSTANCE = new ColorUtils();

  private ColorUtils() {
  }

  /**
   * Bit 2 of mask marks f as omitted, and 0.8 is then used in its place. obj is ignored.
   */
  public static int withAlpha$default(int i, float f, int mask, Object obj) {
    return withAlpha(i, (mask & 2) != 0 ? 0.8F : f);
  }

  public static int darken$default(int i, float f, int mask, Object obj) {
    return darken(i, (mask & 2) != 0 ? 0.8F : f);
  }

  public static final int withAlpha(int i, float f) {
    // Scales only the alpha channel, rounded. For example, alpha 255 with f 0.8 gives 204.
    return Color.argb(Math.round(Color.alpha(i) * f), Color.red(i), Color.green(i), Color.blue(i));
  }

  public static final int darken(int i, float f) {
    float[] hsv = new float[3];
    Color.colorToHSV(i, hsv);
    // Scales the HSV value channel, so a value of 0.5 with f 0.8 becomes 0.4.
    hsv[2] = hsv[2] * f;
    return Color.HSVToColor(hsv);
  }
}
