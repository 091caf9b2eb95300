// Stand-in for the editor SDK's colour matrix helpers under their obfuscated name.
package ly.img.android.pesdk.utils;

import android.graphics.ColorMatrix;

public final class f_2 {
  private f_2() {
  }

  /** Scales the alpha channel by the opacity (0..1). */
  public static ColorMatrix generateOpacityMatrix(float opacity) {
    ColorMatrix matrix = new ColorMatrix();
    matrix.setScale(1f, 1f, 1f, opacity);
    return matrix;
  }
}
