// Stand-in for androidx's DrawableCompat.setTint (called as tint.DrawableTints): tints the drawable with one color.
package tint;

import android.graphics.drawable.Drawable;

public final class DrawableTints {
  private DrawableTints() {
  }

  public static void applyTint(Drawable drawable, int tint) {
    drawable.setTint(tint);
  }
}
