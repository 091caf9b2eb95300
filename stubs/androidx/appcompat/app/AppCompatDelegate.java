// Stand-in for androidx.appcompat's AppCompatDelegate: holds the app-wide night mode setting.
package androidx.appcompat.app;

public abstract class AppCompatDelegate {
  public static final int MODE_NIGHT_FOLLOW_SYSTEM = -1;
  public static final int MODE_NIGHT_UNSPECIFIED = -100;
  public static final int MODE_NIGHT_NO = 1;
  public static final int MODE_NIGHT_YES = 2;

  private static int defaultNightMode = MODE_NIGHT_UNSPECIFIED;

  public static void setDefaultNightMode(int mode) {
    // Only stored here; the library also re-themes running activities.
    defaultNightMode = mode;
  }

  public static int getDefaultNightMode() {
    return defaultNightMode;
  }
}
