package app.di;

/**
 * Color resources of the login pager and the welcome carousel.
 */
public final class ColorRes {
  public static int buttonBackground = R.color.buttonBackground;
  public static int buttonText = R.color.buttonText;
  public static int firstPageAccent = R.color.firstPageAccent;
  public static int firstPageBackground = R.color.firstPageBackground;
  public static int firstPageSubtitle = R.color.firstPageSubtitle;
  public static int firstPageTitleEnd = R.color.firstPageTitleEnd;
  public static int pageBackground = R.color.pageBackground;
  public static int segmentBackground = R.color.segmentBackground;
  public static int selectedText = R.color.selectedText;
  public static int subtitle = R.color.subtitle;
  public static int swipeText = R.color.swipe_text;
  public static int unselectedText = R.color.unselectedText;
  public static int accentColor = R.color.accentColor;
  public static int cardBackground = R.color.cardBackground;
  public static int highlightColor = R.color.highlightColor;
  public static int iconTint = R.color.iconTint;
  public static int secondaryIconColor = R.color.secondaryIconColor;
  public static int secondaryText = R.color.secondaryText;
  public static int shareProgressTint = R.color.shareProgressTint;
  public static int readText = R.color.inbox_read_text;
  public static int unreadText = R.color.inbox_unread_text;
  public static int errorText = R.color.inbox_error_text;
  public static int itemBackground = R.color.inbox_item_background;
  public static int selectedItemBackground = R.color.inbox_selected_item_background;
  public static int selectedIconTint = R.color.inbox_selected_icon_tint;
  public static int ribbon_default = R.color.ribbon_default;
  public static int feedCardBackground = R.color.feedCardBackground;
}
