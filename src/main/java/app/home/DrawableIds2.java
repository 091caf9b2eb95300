/*
 * Holds seven fixed literal ints and two values copied from the R drawable class. The fields are
 * non-final, so reads go through the field at run time rather than being inlined.
 */
package app.home;

public final class DrawableIds2 {
  public static int drawableFirst = 2131231074;
  public static int drawableSecond = 2131231206;
  public static int drawableThird = 2131231234;
  public static int drawableFourth = 2131231527;
  public static int drawableFifth = 2131231541;
  public static int drawableSixth = 2131231580;
  public static int drawableSeventh = 2131231591;
  public static int tasksBackground = com.welleno.android.R.drawable.home_tasks_background;
  public static int tasksIcon = com.welleno.android.R.drawable.home_tasks_icon;
}
