package app.di;

/** Layout resources of the feed's cards. */
public final class Layouts {
  public static int post_preview_feed_card = R.layout.post_preview_feed_card;
}
