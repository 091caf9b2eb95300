// Stand-in for the confetti library's Confetto under its obfuscated name: one piece of confetti that draws itself.
package s5;

import android.graphics.Canvas;

public abstract class b_2 {
  public abstract int getWidth();

  public abstract int getHeight();

  /** Draws the piece at the position, turned by the rotation (degrees). */
  public abstract void draw(Canvas canvas, float x, float y, float rotation);
}
