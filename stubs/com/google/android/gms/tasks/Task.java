// Stand-in for Play services' Task: a result that succeeds, fails or is cancelled once; listeners run on the main thread, at once if it has finished already.
package com.google.android.gms.tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class Task<TResult> {
  private final Object lock = new Object();
  private final List<Runnable> pending = new ArrayList<>();
  private boolean complete;
  private boolean canceled;
  private TResult result;
  private Exception exception;

  Task() {}

  static <T> Task<T> succeeded(T result) {
    Task<T> task = new Task<>();
    task.finish(result, null, false);
    return task;
  }

  static <T> Task<T> failed(Exception exception) {
    Task<T> task = new Task<>();
    task.finish(null, exception, false);
    return task;
  }

  void finish(TResult result, Exception exception, boolean canceled) {
    List<Runnable> toRun;
    synchronized (lock) {
      if (complete) {
        throw new IllegalStateException("Task is already complete");
      }
      this.result = result;
      this.exception = exception;
      this.canceled = canceled;
      this.complete = true;
      lock.notifyAll();
      toRun = new ArrayList<>(pending);
      pending.clear();
    }
    for (Runnable runnable : toRun) {
      runOnMainThread(runnable);
    }
  }

  public boolean isSuccessful() {
    synchronized (lock) {
      return complete && !canceled && exception == null;
    }
  }

  /**
   * A failure is wrapped in a plain RuntimeException and cancellation gives IllegalStateException,
   * where Play services' Task throws RuntimeExecutionException and CancellationException.
   */
  public TResult getResult() {
    synchronized (lock) {
      if (!complete) {
        throw new IllegalStateException("Task is not yet complete");
      }
      if (canceled) {
        throw new IllegalStateException("Task was cancelled");
      }
      if (exception != null) {
        throw new RuntimeException(exception);
      }
      return result;
    }
  }

  /** Waits until the task has finished: its result, or its failure as an ExecutionException. */
  TResult await() throws java.util.concurrent.ExecutionException, InterruptedException {
    synchronized (lock) {
      while (!complete) {
        lock.wait();
      }
      if (canceled) {
        throw new java.util.concurrent.CancellationException("Task was cancelled");
      }
      if (exception != null) {
        throw new java.util.concurrent.ExecutionException(exception);
      }
      return result;
    }
  }

  public <X extends Throwable> TResult getResult(Class<X> exceptionType) throws X {
    synchronized (lock) {
      if (complete && exceptionType.isInstance(exception)) {
        throw exceptionType.cast(exception);
      }
    }
    return getResult();
  }

  public Task<TResult> addOnSuccessListener(OnSuccessListener<? super TResult> listener) {
    return whenComplete(() -> {
      if (isSuccessful()) {
        listener.onSuccess(result);
      }
    });
  }

  public Task<TResult> addOnFailureListener(OnFailureListener listener) {
    return whenComplete(() -> {
      if (exception != null) {
        listener.onFailure(exception);
      }
    });
  }

  /** Activity-scoped: the listener is skipped once the activity is finishing or destroyed. */
  public Task<TResult> addOnSuccessListener(android.app.Activity activity, OnSuccessListener<? super TResult> listener) {
    // The activity is checked only when the listener runs; Play services' Task removes
    // activity-scoped listeners at the activity's onStop.
    return addOnSuccessListener(r -> {
      if (!activity.isFinishing() && !activity.isDestroyed()) listener.onSuccess(r);
    });
  }

  public Task<TResult> addOnFailureListener(android.app.Activity activity, OnFailureListener listener) {
    return addOnFailureListener(e -> {
      if (!activity.isFinishing() && !activity.isDestroyed()) listener.onFailure(e);
    });
  }

  public Task<TResult> addOnCanceledListener(OnCanceledListener listener) {
    return whenComplete(() -> {
      if (canceled) {
        listener.onCanceled();
      }
    });
  }

  public Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener) {
    return whenComplete(() -> listener.onComplete(this));
  }

  private Task<TResult> whenComplete(Runnable runnable) {
    synchronized (lock) {
      if (!complete) {
        pending.add(runnable);
        return this;
      }
    }
    runOnMainThread(runnable);
    return this;
  }

  /**
   * Runs the listener inline when already on the main thread, while Play services' Task always
   * posts its default listeners to the main looper.
   */
  private static void runOnMainThread(Runnable runnable) {
    if (Looper.myLooper() == Looper.getMainLooper()) {
      runnable.run();
    } else {
      new Handler(Looper.getMainLooper()).post(runnable);
    }
  }
}
