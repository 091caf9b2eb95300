/*
 * Holds fifteen literal ints and thirteen view id values from app.R.id.
 */
package app.home;

public final class ViewIds2 {
  /**
   * These fields are mutable statics and not compile-time constants, so they cannot serve as
   * switch case labels.
   */
  public static int viewFirst = 2131361907;
  public static int viewSecond = 2131361914;
  public static int viewThird = 2131361959;
  public static int viewFourth = 2131362175;
  public static int viewFifth = 2131362718;
  public static int viewSixth = 2131362739;
  public static int viewSeventh = 2131362922;
  public static int viewEighth = 2131362928;
  public static int viewNinth = 2131363414;
  public static int viewTenth = 2131363590;
  public static int viewEleventh = 2131363591;
  public static int viewTwelfth = 2131363592;
  public static int viewThirteenth = 2131363612;
  public static int viewFourteenth = 2131363639;
  public static int viewFifteenth = 2131363665;
  // Ids read by name.
  public static int appBar = app.R.id.appBar;
  public static int recyclerView = app.R.id.recyclerView;
  public static int blinkImage = app.R.id.blinkImage;
  public static int collapsingToolbar = app.R.id.collapsingToolbar;
  public static int toolbar = app.R.id.toolbar;
  public static int image = app.R.id.image;
  public static int label = app.R.id.label;
  public static int avatar = app.R.id.avatar;
  public static int title = app.R.id.title;
  public static int subtitle = app.R.id.subtitle;
  public static int container = app.R.id.container;
  public static int searchView = app.R.id.searchView;
  public static int tasksView = app.R.id.tasksView;
}
