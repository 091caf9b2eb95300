package app.di;

/**
 * String resources of the expandable feed text.
 */
public final class StringIds {
  public static int show_more = R.string.show_more;
  public static int show_less = R.string.show_less;
  public static int copied_to_clipboard = R.string.copied_to_clipboard;
  public static int feedEventAnalyticsTitle = R.string.feed_event_analytics_title;
  // A scheduled post's send time.
  public static int sendOnTitle = R.string.send_on_title;
  public static int sendOnDateTime = R.string.send_on_date_time;
  public static int view_all = R.string.view_all;
}
