package app.carousel;

/**
 * Texts of the direct reports' empty state.
 */
public final class CarouselStrings {
  public static int emptyStateTitle = com.welleno.android.R.string.directReportsAllActivatedTitle;
  public static int emptyStateSubtitle = com.welleno.android.R.string.directReportsAllActivatedSubtitle;
}
