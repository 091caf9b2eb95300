package app.carousel.model;

/** Holder for the groups carousel's empty-state string ids. */
public final class StringRes {
  public static int emptyStandardGroups = com.welleno.android.R.string.home_groups_empty_standard;

  public static int emptyOtherGroups = com.welleno.android.R.string.home_groups_empty_other;
}
