// Stand-in for the confetti library's Confetto: one piece of confetti that draws itself.
package com.github.jinatonic.confetti.confetto;

import android.graphics.Canvas;

public abstract class Confetto {
  public abstract int getWidth();

  public abstract int getHeight();

  /** Draws the piece at the position, turned by the rotation (degrees). */
  public abstract void draw(Canvas canvas, float x, float y, float rotation);
}
