// Stand-in for Play services' Tasks: tasks that have already succeeded or failed, and waiting for one.
package com.google.android.gms.tasks;

public final class Tasks {
  private Tasks() {}

  public static <TResult> Task<TResult> forResult(TResult result) {
    return Task.succeeded(result);
  }

  /** Blocks until the task has finished; not allowed on the main thread. */
  public static <TResult> TResult await(Task<TResult> task)
      throws java.util.concurrent.ExecutionException, InterruptedException {
    if (android.os.Looper.myLooper() == android.os.Looper.getMainLooper()) {
      throw new IllegalStateException("Must not be called on the main application thread");
    }
    return task.await();
  }

  public static <TResult> Task<TResult> forException(Exception exception) {
    return Task.failed(exception);
  }
}
