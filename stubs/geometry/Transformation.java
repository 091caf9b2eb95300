// Stand-in for the editor SDK's pooled transformation matrix (obfuscated package): a Matrix that is obtained and given
// back (nothing is pooled here).
package geometry;

import android.graphics.Matrix;

public class Transformation extends Matrix {
  public static Transformation obtain() {
    return new Transformation();
  }

  /** A new transformation that undoes this one. */
  public Transformation inverse() {
    Transformation inverse = new Transformation();
    invert(inverse);
    return inverse;
  }

  /** Nothing is pooled here, so there is nothing to give back. */
  public void recycle() {
  }
}
