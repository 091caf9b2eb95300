package app.resources;

/**
 * Layout resource ids used by the folder web view.
 */
public final class Layouts {
  public static int mandatoryReadDialog = R.layout.dialog_mandatory_read;
}
