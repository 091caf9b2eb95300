// Stand-in for material's MaterialCardView: a CardView with a shape appearance, a stroke and a checked state.
package com.google.android.material.card;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import androidx.cardview.widget.CardView;
import com.google.android.material.shape.ShapeAppearanceModel;

public class MaterialCardView extends CardView {
  private ShapeAppearanceModel shapeAppearanceModel = ShapeAppearanceModel.builder().build();
  private ColorStateList strokeColor;
  private int strokeWidth;
  private boolean checkable;
  private boolean checked;

  public MaterialCardView(Context context) {
    super(context);
  }

  public MaterialCardView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public MaterialCardView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  public ShapeAppearanceModel getShapeAppearanceModel() {
    return shapeAppearanceModel;
  }

  public void setShapeAppearanceModel(ShapeAppearanceModel model) {
    shapeAppearanceModel = model;
    // Only the model's fixed corner size reaches the card, so a relative size such as PILL gives a
    // radius of 0 here, whereas Material shapes the card with the whole model.
    super.setRadius(model.getCornerSize());
  }

  @Override
  public void setRadius(float radius) {
    super.setRadius(radius);
    shapeAppearanceModel = shapeAppearanceModel.withCornerSize(radius);
  }

  public void setStrokeColor(int color) {
    setStrokeColor(ColorStateList.valueOf(color));
  }

  public void setStrokeColor(ColorStateList color) {
    strokeColor = color;
  }

  /** The stroke's default color, -1 when none is set. */
  public int getStrokeColor() {
    return strokeColor == null ? -1 : strokeColor.getDefaultColor();
  }

  public ColorStateList getStrokeColorStateList() {
    return strokeColor;
  }

  /**
   * Stroke colour and width are only stored in this stub; Material draws the stroke around the
   * card.
   */
  public void setStrokeWidth(int strokeWidth) {
    this.strokeWidth = strokeWidth;
  }

  public int getStrokeWidth() {
    return strokeWidth;
  }

  public boolean isCheckable() {
    return checkable;
  }

  public void setCheckable(boolean checkable) {
    this.checkable = checkable;
  }

  public boolean isChecked() {
    return checked;
  }

  public void setChecked(boolean checked) {
    if (checkable) {
      this.checked = checked;
      refreshDrawableState();
    }
  }

  public void toggle() {
    setChecked(!checked);
  }
}
