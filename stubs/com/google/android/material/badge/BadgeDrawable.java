// Stand-in for material's BadgeDrawable: a dot or number badge drawn as a filled circle with its count.
package com.google.android.material.badge;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public class BadgeDrawable extends Drawable {
  private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private int number = -1;

  private BadgeDrawable() {
    backgroundPaint.setColor(0xFFB3261E);
    textPaint.setColor(0xFFFFFFFF);
    textPaint.setTextAlign(Paint.Align.CENTER);
  }

  /**
   * The context is ignored, so the theme does not set the badge colours as it does in material's
   * BadgeDrawable.
   */
  public static BadgeDrawable create(Context context) {
    return new BadgeDrawable();
  }

  public int getBackgroundColor() {
    return backgroundPaint.getColor();
  }

  public void setBackgroundColor(int color) {
    backgroundPaint.setColor(color);
    invalidateSelf();
  }

  public int getBadgeTextColor() {
    return textPaint.getColor();
  }

  public void setBadgeTextColor(int color) {
    textPaint.setColor(color);
    invalidateSelf();
  }

  public boolean hasNumber() {
    return number >= 0;
  }

  public int getNumber() {
    return Math.max(number, 0);
  }

  public void setNumber(int number) {
    this.number = Math.max(0, number);
    invalidateSelf();
  }

  public void clearNumber() {
    number = -1;
    invalidateSelf();
  }

  @Override
  public void draw(Canvas canvas) {
    Rect b = getBounds();
    float radius = Math.min(b.width(), b.height()) / 2f;
    canvas.drawCircle(b.exactCenterX(), b.exactCenterY(), radius, backgroundPaint);
    if (hasNumber()) {
      textPaint.setTextSize(radius);
      // Draws every digit, while material's badge shows numbers longer than its maximum character
      // count cut short with a trailing plus.
      canvas.drawText(String.valueOf(number), b.exactCenterX(),
          b.exactCenterY() + radius / 3f, textPaint);
    }
  }

  @Override
  public void setAlpha(int alpha) {
    backgroundPaint.setAlpha(alpha);
    textPaint.setAlpha(alpha);
  }

  @Override
  public void setColorFilter(ColorFilter colorFilter) {
  }

  @Override
  public int getOpacity() {
    return PixelFormat.TRANSLUCENT;
  }
}
