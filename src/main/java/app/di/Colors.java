package app.di;

/**
 * Colour resources of the report editor.
 */
public final class Colors {
  public static int reportTint = R.color.report_tint;
}
