// Stand-in for androidx.core's ShortcutManagerCompat: k(context) is removeAllDynamicShortcuts, done by the platform's ShortcutManager.
package f2;

import android.content.Context;
import android.content.pm.ShortcutManager;

public final class e0_2 {
  private e0_2() {}

  public static void k(Context context) {
    ShortcutManager manager = context.getSystemService(ShortcutManager.class);
    if (manager != null) {
      manager.removeAllDynamicShortcuts();
    }
  }
}
