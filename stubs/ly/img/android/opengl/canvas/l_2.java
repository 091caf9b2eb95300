// Stand-in for the editor SDK's stage shape under its obfuscated name: a quad over the whole render target, and the
// coordinate helpers (i) that map stage points into GL and texture space; there is no GPU here.
package ly.img.android.opengl.canvas;

import android.graphics.RectF;

public class l_2 extends GlLayerRect {
  /** The unit quad, as x, y pairs. */
  public static final float[] l = {0f, 0f, 0f, 1f, 1f, 0f, 1f, 1f};

  public static final Coordinates i = new Coordinates();

  public l_2(boolean flipY) {
  }

  public static class Coordinates {
    /** Scales the coordinates (x, y pairs). */
    public void d(float[] coords, float scaleX, float scaleY) {
      for (int n = 0; n + 1 < coords.length; n += 2) {
        coords[n] *= scaleX;
        coords[n + 1] *= scaleY;
      }
    }

    /** Maps stage points (x, y pairs) into GL space, -1..1 with y up. */
    public void c(float[] points, RectF stage) {
      for (int n = 0; n + 1 < points.length; n += 2) {
        points[n] = 2f * (points[n] - stage.left) / stage.width() - 1f;
        points[n + 1] = 1f - 2f * (points[n + 1] - stage.top) / stage.height();
      }
    }

    /** Maps stage points (x, y pairs) into texture space, 0..1. */
    public void e(float[] points, RectF stage) {
      for (int n = 0; n + 1 < points.length; n += 2) {
        points[n] = (points[n] - stage.left) / stage.width();
        points[n + 1] = (points[n + 1] - stage.top) / stage.height();
      }
    }
  }
}
