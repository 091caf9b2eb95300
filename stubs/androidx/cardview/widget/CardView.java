// Stand-in for androidx.cardview's CardView: a FrameLayout with a background colour, corner radius and elevation.
package androidx.cardview.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class CardView extends FrameLayout {
  private final GradientDrawable background = new GradientDrawable();
  /**
   * Always white at the start, where CardView takes its default from the theme's background.
   */
  private ColorStateList backgroundColor = ColorStateList.valueOf(0xFFFFFFFF);

  public CardView(Context context) {
    this(context, null);
  }

  public CardView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public CardView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    background.setColor(backgroundColor);
    setBackground(background);
  }

  public void setCardBackgroundColor(int color) {
    setCardBackgroundColor(ColorStateList.valueOf(color));
  }

  public void setCardBackgroundColor(ColorStateList color) {
    backgroundColor = color != null ? color : ColorStateList.valueOf(0);
    background.setColor(backgroundColor);
  }

  public ColorStateList getCardBackgroundColor() {
    return backgroundColor;
  }

  public void setRadius(float radius) {
    background.setCornerRadius(radius);
  }

  public float getRadius() {
    return background.getCornerRadius();
  }

  public void setCardElevation(float elevation) {
    setElevation(elevation);
  }

  public float getCardElevation() {
    return getElevation();
  }

  private boolean useCompatPadding;

  /**
   * Only stored; CardView adds padding for its shadow when this is set.
   */
  public void setUseCompatPadding(boolean useCompatPadding) {
    this.useCompatPadding = useCompatPadding;
  }

  public boolean getUseCompatPadding() {
    return useCompatPadding;
  }

  public void setContentPadding(int left, int top, int right, int bottom) {
    setPadding(left, top, right, bottom);
  }
}
