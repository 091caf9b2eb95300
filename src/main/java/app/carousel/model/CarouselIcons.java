package app.carousel.model;

/** Holder for the groups carousel's drawable ids. */
public final class CarouselIcons {
  public static int ui_chevron_right_24 = com.welleno.android.R.drawable.ui_chevron_right_24;
}
