package app.resources;

/**
 * Drawable resource ids used by the folder web view.
 */
public final class Drawables {
  public static int refresh = R.drawable.ic_refresh;
}
