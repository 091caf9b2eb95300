// Stand-in for the editor SDK's image shape under its obfuscated name: a quad over a rectangle of the image, placed
// on the stage by the view transformation; there is no GPU here, so it keeps the placed rectangle and counts draws.
package ly.img.android.opengl.canvas;

import android.graphics.Matrix;
import android.graphics.RectF;

public class k_2 extends GlLayerRect {
  private final boolean flipY;

  public k_2(boolean flipY) {
    this.flipY = flipY;
  }

  /** Places the quad on the rectangle as the transformation shows it, clipped to the stage. */
  public void n(RectF rect, Matrix transformation, RectF stage) {
    RectF placed = new RectF(rect);
    if (transformation != null) {
      transformation.mapRect(placed);
    }
    n(placed, stage);
  }
}
