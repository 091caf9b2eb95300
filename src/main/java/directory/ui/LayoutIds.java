/*
 * Maps directory screen roles to layout resource ids. groupItem, GROUP_MEMBER_ITEM and
 * groupConversationItem all use generic_list_row, the layout ItemGroupBinding inflates.
 */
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
  public static int groupConversationItem = R.layout.generic_list_row;
  public static int extended_fab_list = R.layout.extended_fab_list;
  // Layouts of the view bindings in app/binding* and app/ui/binding4, read by name.
  public static int empty_state_list = R.layout.empty_state_list;
  public static int empty_state_screen = R.layout.empty_state_screen;
  /**
   * The field names form_screen and search_list differ from the names of their layouts,
   * form_screen2 and search_list2.
   */
  public static int form_screen = R.layout.form_screen2;
  public static int search_list = R.layout.search_list2;
  public static int toolbar_scroll = R.layout.toolbar_scroll;
  public static int two_text = R.layout.two_text;
}
