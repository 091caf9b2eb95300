package app.carousel;

/**
 * Colours of the direct reports' empty state.
 */
public final class CarouselColors {
  public static int emptyStateImage = com.welleno.android.R.color.accent;
}
