package app.di;

/**
 * Layouts of the card views.
 */
public final class LayoutIds {
  public static int card_kit = R.layout.card_kit;
    // A scheduled post's detail.
    public static int itemScheduledPostFeedEvent = R.layout.item_scheduled_post_feed_event;
}
