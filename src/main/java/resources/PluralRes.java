/*
 * Plural resource ids, each read with a count so that the right form is picked: four retention
 * units, then featuredForDays.
 */
package resources;

/**
 * Message retention periods.
 */
public final class PluralRes {
  public static int retention_days = R.plurals.retention_days;
  public static int retention_hours = R.plurals.retention_hours;
  public static int retention_months = R.plurals.retention_months;
  public static int retention_years = R.plurals.retention_years;
  public static int featuredForDays = R.plurals.featuredForDays;
}
