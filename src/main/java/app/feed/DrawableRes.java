/*
 * Drawable resource ids for the report screens: a placeholder, the closed and deleted resolution
 * icons, and a trailing icon.
 */
package app.feed;

import app.R;

/**
 * Drawable resources of the report screens.
 */
public final class DrawableRes {
  public static int reportPlaceholder = R.drawable.report_placeholder;
  public static int resolutionClosed = R.drawable.ic_resolution_closed;
  public static int resolutionDeleted = R.drawable.ic_resolution_deleted;
  public static int trailingIcon = R.drawable.ic_trailing;
}
