// Stand-in for Play services' Tasks: tasks that have already succeeded or failed.
package com.google.android.gms.tasks;

public final class Tasks {
  private Tasks() {}

  public static <TResult> Task<TResult> forResult(TResult result) {
    return Task.succeeded(result);
  }

  public static <TResult> Task<TResult> forException(Exception exception) {
    return Task.failed(exception);
  }
}
