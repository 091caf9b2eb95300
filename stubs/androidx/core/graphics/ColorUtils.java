// Stand-in for androidx.core's ColorUtils: blendARGB, calculateLuminance and setAlphaComponent.
package androidx.core.graphics;

import android.graphics.Color;

public final class ColorUtils {
  private ColorUtils() {}

  public static int blendARGB(int color1, int color2, float ratio) {
    float inverse = 1f - ratio;
    float a = Color.alpha(color1) * inverse + Color.alpha(color2) * ratio;
    float r = Color.red(color1) * inverse + Color.red(color2) * ratio;
    float g = Color.green(color1) * inverse + Color.green(color2) * ratio;
    float b = Color.blue(color1) * inverse + Color.blue(color2) * ratio;
    return Color.argb((int) a, (int) r, (int) g, (int) b);
  }

  /** Relative luminance of the color, from 0 (black) to 1 (white); alpha is ignored. */
  public static double calculateLuminance(int color) {
    return 0.2126 * linear(Color.red(color)) + 0.7152 * linear(Color.green(color))
        + 0.0722 * linear(Color.blue(color));
  }

  public static int setAlphaComponent(int color, int alpha) {
    if (alpha < 0 || alpha > 255) {
      throw new IllegalArgumentException("alpha must be between 0 and 255.");
    }
    return (color & 0x00ffffff) | (alpha << 24);
  }

  private static double linear(int channel) {
    double c = channel / 255.0;
    return c < 0.04045 ? c / 12.92 : Math.pow((c + 0.055) / 1.055, 2.4);
  }
}
