package app.carousel;

/**
 * Dimensions of the direct reports' empty state.
 */
public final class CarouselDimens {
  public static int emptyStateBackground = com.welleno.android.R.dimen.emptyPadding;
}
