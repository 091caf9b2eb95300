// Stand-in for Timber's logging facade: each static call goes through Forest, the forest that
// formats the message and writes it to android.util.Log under the calling class's name. Tree is the
// Tree base.
package timber.log;

import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;

public final class Timber {
  public static final Tree Forest = new Tree() {
    @Override
    protected void log(int priority, String tag, String message, Throwable t) {
      // Unlike Timber, which logs nothing until a tree is planted, this stub always writes to
      // android.util.Log, in one call, without splitting long messages the way Timber's DebugTree
      // does.
      Log.println(priority, tag, message);
    }
  };

  private Timber() {}

  public static void d(String message, Object... args) {
    Forest.d(message, args);
  }

  public static void i(String message, Object... args) {
    Forest.i(message, args);
  }

  public static void w(String message, Object... args) {
    Forest.w(message, args);
  }

  public static void w(Throwable t, String message, Object... args) {
    Forest.w(t, message, args);
  }

  public static void e(String message, Object... args) {
    Forest.e(message, args);
  }

  public static void e(Throwable t) {
    Forest.e(t);
  }

  public static void e(Throwable t, String message, Object... args) {
    Forest.e(t, message, args);
  }

  /**
   * A log destination. d = debug, i = info, w = warn, e = error. isLoggable() filters by priority
   * and log() writes the formatted message.
   */
  public abstract static class Tree {
    public void d(String message, Object... args) {
      prepareLog(Log.DEBUG, null, message, args);
    }

    public void w(String message, Object... args) {
      prepareLog(Log.WARN, null, message, args);
    }

    public void d(Throwable t) {
      prepareLog(Log.DEBUG, t, null);
    }

    public void e(Throwable t) {
      prepareLog(Log.ERROR, t, null);
    }

    public void e(Throwable t, String message, Object... args) {
      prepareLog(Log.ERROR, t, message, args);
    }

    public void e(String message, Object... args) {
      prepareLog(Log.ERROR, null, message, args);
    }

    public void i(String message, Object... args) {
      prepareLog(Log.INFO, null, message, args);
    }

    public void w(Throwable t, String message, Object... args) {
      prepareLog(Log.WARN, t, message, args);
    }

    protected boolean isLoggable(String tag, int priority) {
      return true;
    }

    protected abstract void log(int priority, String tag, String message, Throwable t);

    private void prepareLog(int priority, Throwable t, String message, Object... args) {
      String tag = tag();
      if (!isLoggable(tag, priority)) {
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
      log(priority, tag, message, t);
    }

    private static String tag() {
      // The tag is the first caller class outside Timber, cut at its first '$', whereas Timber's
      // DebugTree strips only numeric anonymous-class suffixes.
      for (StackTraceElement element : new Throwable().getStackTrace()) {
        String className = element.getClassName();
        if (!className.startsWith(Timber.class.getName())) {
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
}
