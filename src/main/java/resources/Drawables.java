/*
 * Drawable resource ids as non-final static ints, read from R when the class loads, most of them
 * named exactly like their drawables.
 */
package resources;

/**
 * Folder item icons: content types, subtitle badges and external services.
 */
public final class Drawables {
  public static int ic_biometrics = R.drawable.ic_biometrics;
  public static int ic_box = R.drawable.ic_box;
  public static int ic_external_link = R.drawable.ic_external_link;
  public static int ic_folder = R.drawable.ic_folder;
  public static int ic_mandatory_read = R.drawable.ic_mandatory_read;
  public static int ic_micro_app = R.drawable.ic_micro_app;
  public static int ic_onedrive = R.drawable.ic_onedrive;
  public static int ic_page = R.drawable.ic_page;
  public static int ic_sharepoint = R.drawable.ic_sharepoint;
  public static int ic_shortcut = R.drawable.ic_shortcut;
  public static int common_ic_image_16 = R.drawable.common_ic_image_16;
  /**
   * Unlike the other fields, this one's name differs from its drawable, error_icon.
   */
  public static int errorIcon = R.drawable.error_icon;
}
