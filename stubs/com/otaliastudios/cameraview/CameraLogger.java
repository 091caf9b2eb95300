// Stand-in for the CameraView library's CameraLogger: hands the camera's log
// lines at or above the set level to the registered loggers.
package com.otaliastudios.cameraview;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class CameraLogger {
  public static final int LEVEL_VERBOSE = 0;
  public static final int LEVEL_INFO = 1;
  public static final int LEVEL_WARNING = 2;
  public static final int LEVEL_ERROR = 3;

  /** Receives one log line of the camera. */
  public interface Logger {
    void log(int level, String tag, String message, Throwable throwable);
  }

  private static final List<Logger> loggers = new CopyOnWriteArrayList<>();
  private static volatile int level = LEVEL_ERROR;

  private CameraLogger() {
  }

  /** Registers a logger. */
  public static void registerLogger(Logger logger) {
    loggers.add(logger);
  }

  /** Sets the lowest level passed on. */
  public static void setLogLevel(int logLevel) {
    level = logLevel;
  }

  public static void log(int logLevel, String tag, String message, Throwable throwable) {
    if (logLevel < level) return;
    for (Logger logger : loggers) {
      logger.log(logLevel, tag, message, throwable);
    }
  }
}
