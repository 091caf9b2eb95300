/*
 * Holds one literal int and one value copied from the R dimen class.
 */
package app.home;

public final class DimenIds2 {
  public static int dimenOnly = 2131165538;
  public static int tasksBackgroundAlpha = com.welleno.android.R.dimen.home_tasks_background_alpha;
}
