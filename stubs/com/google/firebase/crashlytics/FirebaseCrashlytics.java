// Stand-in for Firebase Crashlytics: one instance that keeps the user id reports would be tagged with (nothing is sent).
package com.google.firebase.crashlytics;

public final class FirebaseCrashlytics {
  private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

  private volatile String userId = "";

  private FirebaseCrashlytics() {}

  public static FirebaseCrashlytics getInstance() {
    return INSTANCE;
  }

  public void setUserId(String identifier) {
    userId = identifier == null ? "" : identifier;
  }
}
