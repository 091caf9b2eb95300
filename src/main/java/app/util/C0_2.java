package app.util;

import android.os.Build;

/**
 * Platform level check used before the Lollipop cookie API.
 */
public final class C0_2 {
  private C0_2() {
  }

  public static boolean c() {
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
  }
}
