// Stand-in for material's ShapeableImageView: an image view holding a shape appearance and a stroke.
package com.google.android.material.imageview;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatImageView;
import com.google.android.material.shape.ShapeAppearanceModel;

public class ShapeableImageView extends AppCompatImageView {
  private ShapeAppearanceModel shapeAppearanceModel = ShapeAppearanceModel.builder().build();
  private ColorStateList strokeColor;
  private float strokeWidth;

  public ShapeableImageView(Context context) {
    super(context);
  }

  public ShapeableImageView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public ShapeableImageView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  public ShapeAppearanceModel getShapeAppearanceModel() {
    return shapeAppearanceModel;
  }

  /**
   * The shape and stroke are stored and invalidate the view, but nothing here clips or draws them;
   * Material clips the image to the shape and draws the stroke.
   */
  public void setShapeAppearanceModel(ShapeAppearanceModel shapeAppearanceModel) {
    this.shapeAppearanceModel = shapeAppearanceModel;
    invalidate();
  }

  public ColorStateList getStrokeColor() {
    return strokeColor;
  }

  public void setStrokeColor(ColorStateList strokeColor) {
    this.strokeColor = strokeColor;
    invalidate();
  }

  public void setStrokeColorResource(int strokeColorResourceId) {
    setStrokeColor(getContext().getColorStateList(strokeColorResourceId));
  }

  public void setStrokeWidthResource(int strokeWidthResourceId) {
    setStrokeWidth(getResources().getDimensionPixelSize(strokeWidthResourceId));
  }

  /** Padding between the stroke and the image, added to the view's padding. */
  public void setContentPadding(int left, int top, int right, int bottom) {
    // This stub replaces the view's padding with these values instead of adding them to it as
    // Material does.
    setPadding(left, top, right, bottom);
  }

  public float getStrokeWidth() {
    return strokeWidth;
  }

  public void setStrokeWidth(float strokeWidth) {
    this.strokeWidth = strokeWidth;
    invalidate();
  }
}
