// Stand-in for androidx.appcompat's AppCompatResources: resource lookups through the Context.
package androidx.appcompat.content.res;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

/**
 * Plain framework lookups, without appcompat's drawable tinting or vector compat.
 */
public final class AppCompatResources {
  private AppCompatResources() {
  }

  public static Drawable getDrawable(Context context, int resId) {
    return context.getDrawable(resId);
  }

  public static ColorStateList getColorStateList(Context context, int resId) {
    return context.getColorStateList(resId);
  }
}
