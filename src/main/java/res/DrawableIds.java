package res;

/** Drawables the feed's carousels name by id. */
public final class DrawableIds {
  public static int ic_chevron_right_white_24dp = R.drawable.ic_chevron_right_white_24dp;
}
