// Stand-in for appcompat's AppCompatResources: b() is getDrawable, loaded through the context's theme.
package i;

import android.content.Context;
import android.graphics.drawable.Drawable;

public final class a_2 {
  private a_2() {}

  public static Drawable b(Context context, int resId) {
    return context.getDrawable(resId);
  }
}
