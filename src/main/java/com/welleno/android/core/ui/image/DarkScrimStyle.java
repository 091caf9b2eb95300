/*
 * Supplies PulseDrawable with black and a maximum alpha of 45 on the 0–255 scale, about 18%.
 */
package com.welleno.android.core.ui.image;

import android.graphics.Color;

public final class DarkScrimStyle extends PulseDrawable {
  private final int color = Color.rgb(0, 0, 0);
  
  private final int maxAlpha = 45;
  
  @Override
  public int getColor() {
    return this.color;
  }
  
  @Override
  public int getMaxAlpha() {
    return this.maxAlpha;
  }
}
