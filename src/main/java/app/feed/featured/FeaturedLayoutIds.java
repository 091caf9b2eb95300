package app.feed.featured;

/**
 * Text appearances of the featured post cards: title (placeholder) and label (item), per carousel.
 */
public final class FeaturedLayoutIds {
  public static int itemLayout = com.welleno.android.R.style.FeaturedPostLabel;
  public static int placeholderLayout = com.welleno.android.R.style.FeaturedPostTitle;
  public static int trendingItemLayout = com.welleno.android.R.style.TrendingPostLabel;
  public static int trendingPlaceholderLayout = com.welleno.android.R.style.TrendingPostTitle;
}
