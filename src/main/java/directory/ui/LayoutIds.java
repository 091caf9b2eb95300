package directory.ui;

/**
 * Layouts of the directory screens.
 */
public final class LayoutIds {
  public static int collapsing_header = R.layout.collapsing_header;
  public static int refresh_list = R.layout.refresh_list;
  public static int emptyItem = R.layout.layout_empty;
  public static int groupItem = R.layout.generic_list_row;
}
