package app.result;

import app.R;

/**
 * Color resources of the upload notifications.
 */
public final class ColorRes {
  public static int defaultNotificationColor = R.color.defaultNotificationColor;
  public static int mockPostTypeColor = R.color.accent;
}
