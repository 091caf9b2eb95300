/*
 * Each field is a public, non-final static int holding an app resource id, so any code can
 * reassign it and readers get whatever value is current.
 */
package app.carousel.model;

/** Holder for the groups carousel's empty-state string ids and its size dimension ids. */
public final class StringRes {
  public static int emptyStandardGroups = com.welleno.android.R.string.home_groups_empty_standard;

  public static int emptyOtherGroups = com.welleno.android.R.string.home_groups_empty_other;

  public static int carouselHeight = com.welleno.android.R.dimen.home_carousel_height;

  /**
   * This is a dimension resource id, not a pixel size, so it has to be resolved through resources
   * before use.
   */
  public static int carouselExtraHeight = com.welleno.android.R.dimen.home_carousel_extra_height;

  public static int carouselMarginStart = com.welleno.android.R.dimen.home_carousel_margin_start;

  public static int carouselMarginBottom = com.welleno.android.R.dimen.home_carousel_margin_bottom;
}
