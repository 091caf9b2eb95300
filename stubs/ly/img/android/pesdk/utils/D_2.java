// Stand-in for the editor SDK's relative context under its obfuscated name: maps points in a rectangle to 0..1
// relative to its left, top, width and height.
package ly.img.android.pesdk.utils;

import android.graphics.Rect;

public class D_2 {
  private final Rect rect;

  public D_2(Rect rect) {
    this.rect = new Rect(rect);
  }

  /** The points (x, y pairs), relative to the rectangle. */
  public float[] e(float[] points) {
    float[] relative = new float[points.length];
    for (int i = 0; i + 1 < points.length; i += 2) {
      relative[i] = (points[i] - rect.left) / rect.width();
      relative[i + 1] = (points[i + 1] - rect.top) / rect.height();
    }
    return relative;
  }
}
