// Stand-in for Timber's logging facade: each call formats its message and writes it to android.util.Log.
package timber.log;

import android.util.Log;

public final class Timber {
  private static final String TAG = "Timber";

  private Timber() {}

  private static String format(String message, Object... args) {
    return args == null || args.length == 0 ? message : String.format(message, args);
  }

  public static void d(String message, Object... args) {
    Log.d(TAG, format(message, args));
  }

  public static void i(String message, Object... args) {
    Log.i(TAG, format(message, args));
  }

  public static void w(String message, Object... args) {
    Log.w(TAG, format(message, args));
  }

  public static void w(Throwable t, String message, Object... args) {
    Log.w(TAG, format(message, args), t);
  }

  public static void e(String message, Object... args) {
    Log.e(TAG, format(message, args));
  }

  public static void e(Throwable t) {
    Log.e(TAG, Log.getStackTraceString(t));
  }

  public static void e(Throwable t, String message, Object... args) {
    Log.e(TAG, format(message, args), t);
  }

  /** d under its obfuscated name. */
  public static void a(String message, Object... args) {
    d(message, args);
  }

  /** e with a throwable, under its obfuscated name. */
  public static void c(Throwable t, String message, Object... args) {
    e(t, message, args);
  }

  /** w with a throwable, under its obfuscated name. */
  public static void f(Throwable t, String message, Object... args) {
    w(t, message, args);
  }
}
