package com.welleno.android.core.ui;

/**
 * Color resources of the shared views; the initials colors are theme attributes.
 */
public final class ColorRes {
  public static int colorAvatarBorder = R.color.colorAvatarBorder;
  public static int colorAvatarOutline = R.color.colorAvatarOutline;
  public static int colorCapM = R.color.colorCapM;
  public static int colorPrimary = R.color.colorPrimary;
  public static int progressTint = R.color.progressTint;
  public static int colorCompactInitialsPrimary = R.attr.colorCompactInitialsPrimary;
  public static int colorCompactInitialsSecondary = R.attr.colorCompactInitialsSecondary;
  public static int colorInitialsPrimary = R.attr.colorInitialsPrimary;
  public static int colorInitialsSecondary = R.attr.colorInitialsSecondary;
  public static int avatarCardTitle = R.color.avatar_card_title;
}
