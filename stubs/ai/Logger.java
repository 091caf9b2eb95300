// Stand-in for a Timber-style logging facade under another name: every call goes to ai.a_2's forest.
package ai;

public final class Logger {
  public static final Logger instance = new Logger();
  public static final Log2 log2 = new Log2();
  public static final Log2 log = log2;

  private Logger() {}

  public static void d(String message) {
    a_2.a.a(message);
  }

  public void debug(String message) {
    a_2.a.a(message);
  }

  public void info(String message) {
    a_2.a.k(message);
  }

  public void warn(Throwable t, String message) {
    a_2.a.t(t, message);
  }

  /** Timber's plain message, as a static call. */
  public static void log(String message) {
    a_2.a.k(message);
  }

  public void error(Throwable t) {
    a_2.a.e(t);
  }

  public void error(Throwable t, String message) {
    a_2.a.f(t, message);
  }

  /** Timber's formatted calls, as static calls: the message is a String.format pattern. */
  public static void debug(String message, Object... args) {
    a_2.a.a(String.format(message, args));
  }

  public static void info(String message, Object... args) {
    a_2.a.k(String.format(message, args));
  }

  public static void error(Throwable t, String message, Object... args) {
    a_2.a.f(t, String.format(message, args));
  }

  /** Timber's e, as a static call. */
  public static void e(Throwable t, String message) {
    a_2.a.f(t, message);
  }

  /** Timber's e with a throwable alone. */
  public static void e(Throwable t) {
    a_2.a.e(t);
  }

  public static void e(String message) {
    a_2.a.f(null, message);
  }

  /** Timber's own method names: d = debug, i = info, e = error. */
  public static final class Log2 {
    private Log2() {}

    public void d(String message) {
      a_2.a.a(message);
    }

    public void i(String message) {
      a_2.a.k(message);
    }

    public void e(Throwable t) {
      a_2.a.e(t);
    }

    public void e(Throwable t, String message) {
      a_2.a.f(t, message);
    }

    public void error(Throwable t, String message) {
      a_2.a.f(t, message);
    }

    public void debug(String message) {
      a_2.a.a(message);
    }

    public void info(String message) {
      a_2.a.k(message);
    }
  }
}
