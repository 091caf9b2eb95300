package resources;

/**
 * Post filter titles.
 */
public final class StringRes {
  public static int all = R.string.all;
  public static int dismissed = R.string.dismissed;
  public static int featured = R.string.featured;
  public static int scheduled = R.string.scheduled;
  public static int trending = R.string.trending;
}
