package resources;

/**
 * Layouts of the editor's audio panels.
 */
public final class Layouts {
  public static int audioOverlayOptionsPanel = R.layout.audioOverlayOptionsPanel;
  public static int scheduleBanner = R.layout.schedule_banner;
  public static int featurePostDialog = R.layout.feature_post_dialog;
}
