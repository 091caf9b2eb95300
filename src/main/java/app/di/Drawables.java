package app.di;

/**
 * Drawable resources of the report editor.
 */
public final class Drawables {
  public static int reportIcon = R.drawable.ic_post_report;
}
