/*
 * Maps directory icon roles to drawable resource ids, and several roles share one drawable.
 * emptyDirectReportsIcon, emptyIcon, groupIcon, TOGGLE and ic_empty_contacts all point at
 * ic_people.
 */
package directory.ui;

/**
 * Search field icons.
 */
public final class IconResources {
  /**
   * The fields are static but not final, so they are not compile-time constants: they cannot serve
   * as switch case labels, and any code may reassign them.
   */
  public static int closeIcon = R.drawable.ic_close;
  public static int fabIcon = R.drawable.ic_add;
  public static int peopleIcon = R.drawable.ic_people;
  public static int emptyDirectReportsIcon = R.drawable.ic_people;
  public static int emptyIcon = R.drawable.ic_people;
  public static int groupIcon = R.drawable.ic_people;
  public static int searchIcon = R.drawable.ic_search;
  public static int backIcon = R.drawable.ic_arrow_back;
  public static int editIcon = R.drawable.ic_edit;
  // The group members list and its member options.
  public static int ic_add = R.drawable.ic_add;
  public static int OPTIONS = R.drawable.ic_options;
  public static int ACTION = R.drawable.ic_info;
  public static int REMOVE = R.drawable.ic_delete;
  public static int PROMOTE = R.drawable.ic_add;
  public static int DEMOTE = R.drawable.ic_close;
  public static int TOGGLE = R.drawable.ic_people;
  public static int ic_empty_contacts = R.drawable.ic_people;
}
