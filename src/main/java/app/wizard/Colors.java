package app.wizard;

/**
 * Colour resources of the wizard's buttons.
 */
public final class Colors {
  public static int primary = R.color.colorPrimary;
  public static int onPrimary = R.color.white;
  public static int surface = R.color.background;
  public static int primaryText = R.color.primaryText;
}
