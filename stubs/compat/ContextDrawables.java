// Stand-in for androidx's ContextCompat.getDrawable (called as compat.ContextDrawables): the context's drawable for a resource id.
package compat;

import android.content.Context;
import android.graphics.drawable.Drawable;

public final class ContextDrawables {
  private ContextDrawables() {
  }

  public static Drawable getDrawable(Context context, int id) {
    return context.getDrawable(id);
  }
}
