/*
 * Holds the drawable ids of four launcher icon variants; DrawableRes repeats these field names for
 * notification icons.
 */
package app.di;

/**
 * Launcher icons of the app's variants.
 */
public final class AppIconRes {
  public static int defaultVariant = R.drawable.ic_launcher_default;
  public static int altVariant = R.drawable.ic_launcher_alt;
  public static int mainVariant = R.drawable.ic_launcher_main;
  public static int roundVariant = R.drawable.ic_launcher_round;
}
