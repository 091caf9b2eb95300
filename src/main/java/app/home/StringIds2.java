/*
 * Holds seven fixed literal ints and one value copied from the R string class. Every field is
 * mutable and static.
 */
package app.home;

public final class StringIds2 {
  public static int stringFirst = 2131953576;
  public static int stringSecond = 2131954145;
  public static int stringThird = 2131954296;
  public static int stringFourth = 2131954348;
  public static int stringFifth = 2131954357;
  public static int stringSixth = 2131954407;
  public static int stringSeventh = 2131954452;
  public static int manyTasks = com.welleno.android.R.string.home_many_tasks;
}
