// Stand-in for Timber: a_2.a is the forest every call goes through; it writes to android.util.Log. b_2 is the Tree base.
package ai;

import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;

public final class a_2 {
  public static final b_2 a = new Forest();

  private a_2() {}

  public static void a(String message, Object... args) {
    a.a(message, args);
  }

  public static void d(String message, Object... args) {
    a.d(message, args);
  }

  public static void e(Throwable t) {
    a.e(t);
  }

  public static void f(Throwable t, String message, Object... args) {
    a.f(t, message, args);
  }

  /**
   * A log destination. a = debug, k = info, d and r = warn, t = warn with a throwable, e and f =
   * error. n() filters by priority and o() writes the formatted message.
   */
  public abstract static class b_2 {
    public void a(String message, Object... args) {
      prepareLog(Log.DEBUG, null, message, args);
    }

    public void d(String message, Object... args) {
      prepareLog(Log.WARN, null, message, args);
    }

    public void b(Throwable t) {
      prepareLog(Log.DEBUG, t, null);
    }

    public void e(Throwable t) {
      prepareLog(Log.ERROR, t, null);
    }

    public void f(Throwable t, String message, Object... args) {
      prepareLog(Log.ERROR, t, message, args);
    }

    public void k(String message, Object... args) {
      prepareLog(Log.INFO, null, message, args);
    }

    public void r(String message, Object... args) {
      prepareLog(Log.WARN, null, message, args);
    }

    public void t(Throwable t, String message, Object... args) {
      prepareLog(Log.WARN, t, message, args);
    }

    protected boolean n(String tag, int priority) {
      return true;
    }

    protected abstract void o(int priority, String tag, String message, Throwable t);

    private void prepareLog(int priority, Throwable t, String message, Object... args) {
      String tag = tag();
      if (!n(tag, priority)) {
        return;
      }
      if (message != null && args != null && args.length > 0) {
        message = String.format(message, args);
      }
      if (message == null || message.isEmpty()) {
        if (t == null) {
          return;
        }
        message = stackTrace(t);
      } else if (t != null) {
        message = message + "\n" + stackTrace(t);
      }
      o(priority, tag, message, t);
    }

    private static String tag() {
      for (StackTraceElement element : new Throwable().getStackTrace()) {
        String className = element.getClassName();
        if (!className.startsWith(a_2.class.getName()) && !className.equals(Logger.class.getName())
            && !className.startsWith(Logger.class.getName() + "$")) {
          String name = className.substring(className.lastIndexOf('.') + 1);
          int inner = name.indexOf('$');
          return inner > 0 ? name.substring(0, inner) : name;
        }
      }
      return "App";
    }

    private static String stackTrace(Throwable t) {
      StringWriter writer = new StringWriter();
      PrintWriter printWriter = new PrintWriter(writer, false);
      t.printStackTrace(printWriter);
      printWriter.flush();
      return writer.toString();
    }
  }

  private static final class Forest extends b_2 {
    @Override
    protected void o(int priority, String tag, String message, Throwable t) {
      Log.println(priority, tag, message);
    }
  }
}
