package app.folder2;

/**
 * String resources of the folder actions.
 */
public final class StringRes {
  public static int genericError = R.string.genericError;
  public static int loadingMessage = R.string.loadingMessage;
}
