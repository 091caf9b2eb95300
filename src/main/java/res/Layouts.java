package res;

/**
 * Item layouts of the editor's video composer.
 */
public final class Layouts {
  public static int ADD_VIDEO = R.layout.composer_add_video;
  public static int VIDEO = R.layout.composer_video;
}
