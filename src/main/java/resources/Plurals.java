package resources;

/**
 * Quantity strings of the composer's settings screens.
 */
public final class Plurals {
  public static int durationDays = R.plurals.duration_days;
}
