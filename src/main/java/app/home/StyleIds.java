/*
 * Holds one literal int and one value from the R style class.
 */
package app.home;

public final class StyleIds {
  public static int styleFirst = 2132017947;
  public static int tasksShape = com.welleno.android.R.style.HomeTasksShape;
}
