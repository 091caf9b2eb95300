/*
 * Exposes button view resource ids as non-final static ints, copied from R when the class
 * initializes.
 */
package app.resources;

/**
 * View resource ids.
 */
public final class ButtonResIds {
  public static int buttonOk = R.id.button_ok;

  public static int buttonCancel = R.id.button_cancel;

  public static int buttonSkip = R.id.skip;

  public static int buttonNext = R.id.next;

  public static int buttonBack = R.id.back;


}
