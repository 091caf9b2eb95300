/*
 * Holds five literal ints and five layout values. Unlike the other id holders in this package, the
 * layout values come from the app.R class.
 */
package app.home;

public final class LayoutIds2 {
  public static int layoutFirst = 2131558556;
  public static int layoutSecond = 2131558909;
  public static int layoutThird = 2131558920;
  public static int layoutFourth = 2131559110;
  public static int layoutFifth = 2131559122;
  // Layouts read by name.
  public static int appBar = app.R.layout.home_app_bar;
  public static int avatarItem = app.R.layout.avatar_item;
  public static int listItem = app.R.layout.list_item;
  public static int searchView = app.R.layout.search_view_frame;
  public static int tasksView = app.R.layout.tasks_view_frame;
}
