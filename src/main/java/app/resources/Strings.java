/*
 * Holds string resource ids as static int fields, each read from R.string when the class loads, so
 * callers can pass them wherever a string id is taken.
 */
package app.resources;

/**
 * String resource ids used by the folder web view.
 */
public final class Strings {
  public static int refresh = R.string.refresh;
  public static int downloadFailed = R.string.download_failed;
  public static int leave = R.string.leave;
  public static int cancel = R.string.cancel;
  public static int markAsRead = R.string.mark_as_read;
  public static int loadError = R.string.load_error;
  public static int retry = R.string.retry;
  public static int connectionError = R.string.connection_error;
  public static int addImage = R.string.add_image;
  public static int addFile = R.string.add_file;
}
