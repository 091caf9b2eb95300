/*
 * Gives the contact profile's colour roles as colour resource ids. Each field holds an id, not a
 * colour value, so it must be resolved through a Context before use.
 */
package directory.ui;

/**
 * Colours of the contact profile's toolbar and secondary text.
 */
public final class ColorResources {
  public static int secondaryTextColor = R.color.contact_secondary_text;
  public static int toolbarIconColor = R.color.contact_toolbar_icon;
  public static int toolbarTitleColor = R.color.contact_toolbar_title;
  public static int toolbarTransparentColor = R.color.contact_toolbar_transparent;
  public static int DESTRUCTIVE = R.color.error;
  public static int ACCENT = R.color.accent;
}
