package app.util;

import android.os.Build;

/**
 * Platform level check used before the Lollipop cookie API.
 */
public final class PlatformVersion {
  private PlatformVersion() {
  }

  public static boolean isLollipopOrLater() {
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
  }
}
