package resources;

/**
 * Colour resources of the design system: the feed's chips and overlays, the composer's schedule
 * banner and errors.
 */
public final class Colors {
  public static int feed_default_social_stat_chip_background = R.color.feed_default_social_stat_chip_background;
  public static int feed_overlay_icon_tint = R.color.feed_overlay_icon_tint;
  public static int error = R.color.design_error;
  public static int scheduleBannerBackground = R.color.schedule_banner_background;
}
