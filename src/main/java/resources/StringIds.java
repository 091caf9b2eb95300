package resources;

/**
 * String resources of the share box's recipient chips.
 */
public final class StringIds {
  public static int chipsHint = R.string.chips_hint;
}
