package app.di;

/** Layout resources of the feed's cards. */
public final class Layouts {
  public static int post_preview_feed_card = R.layout.post_preview_feed_card;
  // A post's analytics rows.
  public static int feed_analytics_text = R.layout.feed_analytics_text;
  public static int feed_analytics_link = R.layout.feed_analytics_link;
}
