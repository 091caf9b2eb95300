package app.resources;

/**
 * Drawable resource ids.
 */
public final class ImageResIds {
  /**
   * Static and not final, so this is no compile-time constant and can be reassigned.
   */
  public static int imageRes = R.drawable.image;
}
