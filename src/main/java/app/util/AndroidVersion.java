/*
 * Compares Build.VERSION.SDK_INT against fixed API levels. Every check reads sdkInt(), so each
 * result depends only on the device's API level. For example, on level 33 atLeastTiramisu is true
 * and isAtMostS is false.
 */
package app.util;

public final class AndroidVersion {
  public static final int sdkInt() {
    return android.os.Build.VERSION.SDK_INT;
  }

  public static final String securityPatch() {
    // SECURITY_PATCH exists from API 23, so this returns null on older devices.
    return atLeastMarshmallow() ? android.os.Build.VERSION.SECURITY_PATCH : null;
  }

  public static final boolean atLeastLollipop() {
    return sdkInt() >= 21;
  }

  public static final boolean atLeastMarshmallow() {
    return sdkInt() >= 23;
  }

  public static final boolean atLeastNougat() {
    return sdkInt() >= 24;
  }

  public static final boolean atLeastOreoMr1() {
    return sdkInt() >= 27;
  }

  public static final boolean atLeastOreo() {
    return sdkInt() >= 26;
  }

  public static final boolean atLeastPie() {
    return sdkInt() >= 28;
  }

  public static final boolean atLeastQ() {
    return sdkInt() >= 29;
  }

  public static final boolean atLeastR() {
    return sdkInt() >= 30;
  }

  public static final boolean atLeastS() {
    return sdkInt() >= 31;
  }

  public static final boolean atLeastTiramisu() {
    return sdkInt() >= 33;
  }

  public static final boolean isLegacy() {
    // Same result as isBelowLollipop, which is true only below level 21.
    return isBelowLollipop();
  }

  public static final boolean isAndroidQ() {
    // Exact match, so this is false on both level 28 and level 30.
    return sdkInt() == 29;
  }

  public static final boolean isBelowLollipop() {
    return sdkInt() < 21;
  }

  public static final boolean isBelowMarshmallow() {
    return sdkInt() < 23;
  }

  public static final boolean isAtMostS() {
    // Includes level 32, the level just above 31, so it is not the same as !atLeastTiramisu only
    // by name; both are true below 33.
    return sdkInt() <= 32;
  }
}
