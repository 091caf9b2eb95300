// Stand-in for Firebase Crashlytics: one instance that keeps the user id, log lines and non-fatals reports would carry (nothing is sent).
package com.google.firebase.crashlytics;

public final class FirebaseCrashlytics {
  private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

  private volatile String userId = "";
  private final java.util.List<String> logLines = new java.util.ArrayList<>();
  private final java.util.List<Throwable> nonFatals = new java.util.ArrayList<>();

  private FirebaseCrashlytics() {}

  public static FirebaseCrashlytics getInstance() {
    return INSTANCE;
  }

  public void setUserId(String identifier) {
    userId = identifier == null ? "" : identifier;
  }

  /** Keeps the line for the log that goes with the next report. */
  public synchronized void log(String message) {
    logLines.add(message);
  }

  /** Keeps the throwable as a non-fatal report. */
  public synchronized void recordException(Throwable throwable) {
    nonFatals.add(throwable);
  }
}
