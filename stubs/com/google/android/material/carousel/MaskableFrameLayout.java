// Stand-in for material's MaskableFrameLayout: a FrameLayout that holds the shape appearance its content is masked to.
package com.google.android.material.carousel;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.material.shape.ShapeAppearanceModel;

public class MaskableFrameLayout extends FrameLayout {
  private ShapeAppearanceModel shapeAppearanceModel;

  public MaskableFrameLayout(Context context) {
    super(context);
  }

  public MaskableFrameLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public ShapeAppearanceModel getShapeAppearanceModel() {
    return shapeAppearanceModel;
  }

  public void setShapeAppearanceModel(ShapeAppearanceModel shapeAppearanceModel) {
    this.shapeAppearanceModel = shapeAppearanceModel;
    invalidate();
  }
}
