/*
 * Holds the view ids of the list_screen_items layout in static fields: four items, a notice, two
 * buttons and the scroll view.
 */
package app.folder2;

/**
 * View ids of the list_screen_items layout.
 */
public final class ListScreenIds {
  public static int FIRST_ITEM = R.id.first_item;
  public static int SECOND_ITEM = R.id.second_item;
  public static int THIRD_ITEM = R.id.third_item;
  public static int FOURTH_ITEM = R.id.fourth_item;
  public static int NOTICE = R.id.notice;
  public static int PRIMARY_BUTTON = R.id.primary_button;
  public static int SECONDARY_BUTTON = R.id.secondary_button;
  public static int SCROLL_VIEW = R.id.scroll_view;
}
