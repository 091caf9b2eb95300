/*
 * Holds resource ids that shared views read by these names instead of through R. Most fields are
 * colour resource ids, which ContextCompat.getColor can turn into colours. The four initials
 * fields hold theme attribute ids instead, and each must be resolved against a theme before it
 * gives a colour. The fields are public static and not final, so an assignment anywhere changes
 * what every reader gets.
 */
package com.welleno.android.core.ui;

/**
 * Color resources of the shared views; the initials colors are theme attributes.
 */
public final class ColorRes {
  /**
   * colorOne holds the primary text colour.
   */
  public static int colorOne = R.color.primaryText;
  public static int colorAvatarBorder = R.color.colorAvatarBorder;
  public static int colorAvatarOutline = R.color.colorAvatarOutline;
  public static int colorCapM = R.color.colorCapM;
  public static int colorPrimary = R.color.colorPrimary;
  public static int progressTint = R.color.progressTint;
  /**
   * These four are resolved per theme, so the initials colours follow the active theme.
   */
  public static int colorCompactInitialsPrimary = R.attr.colorCompactInitialsPrimary;
  public static int colorCompactInitialsSecondary = R.attr.colorCompactInitialsSecondary;
  public static int colorInitialsPrimary = R.attr.colorInitialsPrimary;
  public static int colorInitialsSecondary = R.attr.colorInitialsSecondary;
  public static int avatarCardTitle = R.color.avatar_card_title;
  public static int loadingPlaceholder = R.color.loading_placeholder;
  public static int adornmentBorder = R.color.adornment_border;
  public static int titleText = R.color.title_text;
  public static int subtitleText = R.color.subtitle_text;
  public static int pollBackground = R.color.poll_background;
  public static int priorityText = R.color.priority_text;
  public static int priorityBackground = R.color.priority_background;
  public static int cardBackground = R.color.card_background;
}
