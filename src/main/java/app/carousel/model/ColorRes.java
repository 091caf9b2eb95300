package app.carousel.model;

/** Holder for the groups carousel's header colour ids. */
public final class ColorRes {
  public static int carouselIconTint = com.welleno.android.R.color.home_carousel_icon_tint;
}
