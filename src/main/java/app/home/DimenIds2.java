package app.home;

/**
 * Public and non-final, so this value can change at runtime.
 */
public final class DimenIds2 {
  public static int dimenOnly = 2131165538;

}
