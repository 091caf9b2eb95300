package app.home;

/**
 * Public and non-final, so these values can change at runtime.
 */
public final class LayoutIds2 {
  public static int layoutFirst = 2131558556;
  public static int layoutSecond = 2131558909;
  public static int layoutThird = 2131558920;
  public static int layoutFourth = 2131559110;
  public static int layoutFifth = 2131559122;

}
