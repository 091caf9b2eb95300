// Stand-in for the editor SDK's TransformSettings: the transform settings model (the crop of the image); it renders
// nothing.
package ly.img.android.pesdk.backend.model.state;

import ly.img.android.pesdk.backend.model.state.manager.ImglyState;

public class TransformSettings extends ImglyState {
  private final android.graphics.RectF cropRect = new android.graphics.RectF();
  private float rotation;
  private boolean horizontalFlip;

  /** A copy of the crop rectangle, in image coordinates. */
  public geometry.MutableRect Z0() {
    return geometry.MutableRect.obtain(cropRect);
  }

  /** Sets the crop rectangle, in image coordinates. */
  public void m1(android.graphics.RectF rect) {
    cropRect.set(rect);
    dispatchEvent("TransformSettings.CROP_RECT");
  }

  /** The crop's rotation, in degrees. */
  public float U0() {
    return rotation;
  }

  public void A1(float rotation) {
    this.rotation = rotation;
    dispatchEvent("TransformSettings.ROTATION");
  }

  /** Whether the image is flipped horizontally. */
  public boolean W0() {
    return horizontalFlip;
  }

  public void setHorizontalFlip(boolean flip) {
    horizontalFlip = flip;
    dispatchEvent("TransformSettings.HORIZONTAL_FLIP");
  }

  /** The crop rectangle of the image, as the transformation puts it on the screen. */
  public geometry.MutableRect a1(android.graphics.Matrix transformation) {
    geometry.MutableRect rect = geometry.MutableRect.obtain(cropRect);
    if (transformation != null) {
      transformation.mapRect(rect);
    }
    return rect;
  }
}
