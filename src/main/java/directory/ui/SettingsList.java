package directory.ui;

/**
 * Colours of the rows in the directory's group lists.
 */
public final class SettingsList {
  public static int groupItemIconStyle = R.color.groups_icon_tint;
}
