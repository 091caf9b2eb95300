// Stand-in for androidx.core's DrawableCompat.setTint: tints the drawable with one color.
package androidx.core.graphics.drawable;

import android.graphics.drawable.Drawable;

public final class DrawableCompat {
  private DrawableCompat() {
  }

  public static void setTint(Drawable drawable, int tint) {
    drawable.setTint(tint);
  }
}
