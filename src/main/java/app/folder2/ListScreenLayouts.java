package app.folder2;

/**
 * Layout of the list screen with items and buttons.
 */
public final class ListScreenLayouts {
  public static int LIST_SCREEN = R.layout.list_screen_items;
}
