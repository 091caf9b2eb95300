/*
 * One string resource id, read from R when the class loads.
 */
package resources;

/**
 * Feed strings.
 */
public final class FeedStrings {
  public static int audienceDescription = R.string.audienceDescription;
}
