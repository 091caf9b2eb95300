// Stand-in for RxAndroid's AndroidSchedulers: a scheduler that runs work on the main Looper.
package io.reactivex.android.schedulers;

import android.os.Handler;
import android.os.Looper;
import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import java.util.concurrent.TimeUnit;

public final class AndroidSchedulers {
  private static final Scheduler MAIN = from(Looper.getMainLooper());

  private AndroidSchedulers() {}

  public static Scheduler mainThread() {
    return MAIN;
  }

  /**
   * A null looper is accepted here, unlike RxAndroid's from, which throws NullPointerException.
   */
  public static Scheduler from(Looper looper) {
    return new Scheduler() {
      @Override
      public Worker createWorker() {
        // One handler per worker, so disposing a worker drops only its own pending work.
        final Handler handler = new Handler(looper);
        return new Worker() {
          private volatile boolean disposed;

          @Override
          public Disposable schedule(Runnable run, long delay, TimeUnit unit) {
            if (disposed) {
              return Disposables.disposed();
            }
            final Runnable task = () -> {
              if (!disposed) {
                run.run();
              }
            };
            // A negative delay goes straight to postDelayed, whereas RxAndroid's worker throws
            // IllegalArgumentException for it.
            handler.postDelayed(task, unit.toMillis(delay));
            return Disposables.fromAction(() -> handler.removeCallbacks(task));
          }

          @Override
          public void dispose() {
            disposed = true;
            handler.removeCallbacksAndMessages(null);
          }

          @Override
          public boolean isDisposed() {
            return disposed;
          }
        };
      }
    };
  }
}
