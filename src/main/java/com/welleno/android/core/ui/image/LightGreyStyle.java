/*
 * Supplies PulseDrawable with light grey, RGB 235, 235, 235, and the full maximum alpha of 255,
 * unlike DarkScrimStyle's 45.
 */
package com.welleno.android.core.ui.image;

import android.graphics.Color;

public final class LightGreyStyle extends PulseDrawable {
  private final int color = Color.rgb(235, 235, 235);
  
  private final int maxAlpha = 255;
  
  @Override
  public int getColor() {
    return this.color;
  }
  
  @Override
  public int getMaxAlpha() {
    return this.maxAlpha;
  }
}
