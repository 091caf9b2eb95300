// Stand-in for material's MaterialButton: a Button with an icon drawn at its start, a stroke and a corner radius.
package com.google.android.material.button;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatButton;

public class MaterialButton extends AppCompatButton {
  private Drawable icon;
  private ColorStateList iconTint;
  private ColorStateList strokeColor;
  private int strokeWidth;
  private int cornerRadius;

  public MaterialButton(Context context) {
    super(context);
  }

  public MaterialButton(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public MaterialButton(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  public Drawable getIcon() {
    return icon;
  }

  public void setIcon(Drawable icon) {
    this.icon = icon;
    if (icon != null && iconTint != null) {
      icon.mutate().setTintList(iconTint);
    }
    setCompoundDrawablesRelativeWithIntrinsicBounds(icon, null, null, null);
  }

  public void setIconResource(int iconResourceId) {
    setIcon(iconResourceId == 0 ? null : getContext().getDrawable(iconResourceId));
  }

  public ColorStateList getIconTint() {
    return iconTint;
  }

  public void setIconTint(ColorStateList iconTint) {
    this.iconTint = iconTint;
    setIcon(icon);
  }

  public ColorStateList getStrokeColor() {
    return strokeColor;
  }

  /**
   * Stroke colour, stroke width and corner radius are only stored here and never drawn, unlike
   * Material, which applies them to the button's background.
   */
  public void setStrokeColor(ColorStateList strokeColor) {
    this.strokeColor = strokeColor;
  }

  public int getStrokeWidth() {
    return strokeWidth;
  }

  public void setStrokeWidth(int strokeWidth) {
    this.strokeWidth = strokeWidth;
  }

  public int getCornerRadius() {
    return cornerRadius;
  }

  public void setCornerRadius(int cornerRadius) {
    this.cornerRadius = cornerRadius;
  }
}
