package carousel;

/** Colours of the conversation carousels' rows: the loading placeholder's background. */
public final class CarouselColors {
  public static int backgroundColor = com.welleno.android.R.color.home_carousel_background;
}
