package app.feed.featured;

/**
 * Card sizes of the featured and trending carousels.
 */
public final class FeaturedDimenIds {
  public static int itemHeight = com.welleno.android.R.dimen.featured_post_height;
  public static int trendingItemHeight = com.welleno.android.R.dimen.trending_post_height;
  public static int trendingItemWidth = com.welleno.android.R.dimen.trending_post_width;
}
