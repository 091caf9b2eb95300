package resources;

/**
 * Menus of the composer's settings screens.
 */
public final class Menus {
  public static int featurePost = R.menu.feature_post;
}
