/*
 * Holds one literal int and one plurals value from the R class.
 */
package app.home;

public final class MenuIds {
  public static int menuFirst = 2131820585;
  public static int tasksCount = com.welleno.android.R.plurals.home_tasks_count;
}
