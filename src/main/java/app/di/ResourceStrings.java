package app.di;

/**
 * String resources of the feed event's audience list.
 */
public final class ResourceStrings {
  public static int menuDoneTitle = R.string.done;
  public static int errorMessage = R.string.audience_load_failed;
  public static int audienceTitle = R.string.audience_title;
}
