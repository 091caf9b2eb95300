// Stand-in for the editor SDK's ColorMatrixUtils: colour matrices for an adjustment value, 0 giving the identity.
package ly.img.android.pesdk.utils;

import android.graphics.ColorMatrix;

public final class ColorMatrixUtils {
  private ColorMatrixUtils() {
  }

  /** Scales the saturation by 1 + value. */
  public static ColorMatrix saturationMatrix(float value) {
    ColorMatrix matrix = new ColorMatrix();
    matrix.setSaturation(1f + value);
    return matrix;
  }

  /** Scales the colour channels by 2 to the power of value. */
  public static ColorMatrix exposureMatrix(float value) {
    float scale = (float) Math.pow(2, value);
    ColorMatrix matrix = new ColorMatrix();
    matrix.setScale(scale, scale, scale, 1f);
    return matrix;
  }

  /** Scales the colour channels by 1 + value around the middle grey. */
  public static ColorMatrix contrastMatrix(float value) {
    float scale = 1f + value;
    float shift = 127.5f * (1f - scale);
    return new ColorMatrix(new float[] {
        scale, 0, 0, 0, shift,
        0, scale, 0, 0, shift,
        0, 0, scale, 0, shift,
        0, 0, 0, 1, 0});
  }

  /** Adds value (a share of full intensity) to the colour channels. */
  public static ColorMatrix brightnessMatrix(float value) {
    float shift = 255f * value;
    return new ColorMatrix(new float[] {
        1, 0, 0, 0, shift,
        0, 1, 0, 0, shift,
        0, 0, 1, 0, shift,
        0, 0, 0, 1, 0});
  }
}
