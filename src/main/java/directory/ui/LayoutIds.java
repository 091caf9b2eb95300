package directory.ui;

/**
 * Layouts of the directory screens.
 */
public final class LayoutIds {
  public static int collapsing_header = R.layout.collapsing_header;
  public static int refresh_list = R.layout.refresh_list;
  public static int emptyItem = R.layout.layout_empty;
  public static int groupItem = R.layout.generic_list_row;
  public static int GROUP_MEMBER_ITEM = R.layout.generic_list_row;
  public static int extended_fab_list = R.layout.extended_fab_list;
}
