package directory.ui;

/**
 * Search field icons.
 */
public final class IconResources {
  public static int closeIcon = R.drawable.ic_close;
  public static int fabIcon = R.drawable.ic_add;
  public static int peopleIcon = R.drawable.ic_people;
  public static int emptyIcon = R.drawable.ic_people;
  public static int groupIcon = R.drawable.ic_people;
  public static int searchIcon = R.drawable.ic_search;
  public static int backIcon = R.drawable.ic_arrow_back;
  public static int editIcon = R.drawable.ic_edit;
}
