package app.carousel.model;

/** Holder for the groups carousel's colour ids. */
public final class CarouselColors {
  public static int recyclerBackground = com.welleno.android.R.color.home_carousel_background;
}
