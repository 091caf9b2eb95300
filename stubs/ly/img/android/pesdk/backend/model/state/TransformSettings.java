// Stand-in for the editor SDK's TransformSettings: the transform settings model (the crop of the image); it renders
// nothing.
package ly.img.android.pesdk.backend.model.state;

import ly.img.android.pesdk.backend.model.state.manager.ImglyState;

public class TransformSettings extends ImglyState {
  private final android.graphics.RectF cropRect = new android.graphics.RectF();

  /** The crop rectangle of the image, as the transformation puts it on the screen. */
  public geometry.MutableRect a1(android.graphics.Matrix transformation) {
    geometry.MutableRect rect = geometry.MutableRect.obtain(cropRect);
    if (transformation != null) {
      transformation.mapRect(rect);
    }
    return rect;
  }
}
