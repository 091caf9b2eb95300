// Stand-in for androidx.core's ShortcutManagerCompat: publishes, lists and removes dynamic shortcuts through the framework ShortcutManager.
package androidx.core.content.pm;

import android.content.Context;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import java.util.ArrayList;
import java.util.List;

public final class ShortcutManagerCompat {
  private ShortcutManagerCompat() {}

  public static boolean addDynamicShortcuts(Context context, List<ShortcutInfoCompat> shortcuts) {
    List<ShortcutInfo> infos = new ArrayList<>();
    for (ShortcutInfoCompat shortcut : shortcuts) {
      infos.add(shortcut.toShortcutInfo());
    }
    return context.getSystemService(ShortcutManager.class).addDynamicShortcuts(infos);
  }

  public static List<ShortcutInfoCompat> getDynamicShortcuts(Context context) {
    List<ShortcutInfoCompat> result = new ArrayList<>();
    for (ShortcutInfo info : context.getSystemService(ShortcutManager.class).getDynamicShortcuts()) {
      // Keeps only the id, long-lived flag, labels and intent, and skips the build checks.
      // androidx copies more of each ShortcutInfo, such as its rank, categories and extras.
      ShortcutInfoCompat.Builder builder = new ShortcutInfoCompat.Builder(context, info.getId())
          .setLongLived(info.isLongLived());
      if (info.getShortLabel() != null) {
        builder.setShortLabel(info.getShortLabel());
      }
      if (info.getLongLabel() != null) {
        builder.setLongLabel(info.getLongLabel());
      }
      builder.setIntent(info.getIntent());
      result.add(new ShortcutInfoCompat(builder));
    }
    return result;
  }

  public static int getMaxShortcutCountPerActivity(Context context) {
    return context.getSystemService(ShortcutManager.class).getMaxShortcutCountPerActivity();
  }

  public static void removeDynamicShortcuts(Context context, List<String> shortcutIds) {
    context.getSystemService(ShortcutManager.class).removeDynamicShortcuts(shortcutIds);
  }
}
