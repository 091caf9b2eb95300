package res;

/**
 * The highlights list's Vimeo and YouTube rows.
 */
public final class LayoutIds {
  public static int itemVimeo = R.layout.item_vimeo;
  public static int itemYoutube = R.layout.item_youtube;
}
