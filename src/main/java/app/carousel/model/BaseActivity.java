package app.carousel.model;

/** Holder for the groups carousel's string ids. */
public final class BaseActivity {
  public static int defaultTitle = com.welleno.android.R.string.groupsTitle;

  public static int alternateTitle = com.welleno.android.R.string.teamsAndCommunitiesTitle;

  public static int endText = com.welleno.android.R.string.home_carousel_see_all;
}
