// Stand-in for RxAndroid's MainThreadDisposable: runs onDispose once, on the main thread.
package io.reactivex.android;

import android.os.Handler;
import android.os.Looper;
import io.reactivex.disposables.Disposable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Runs onDispose at most once, on the main thread, posting it there when disposed elsewhere.
 */
public abstract class MainThreadDisposable implements Disposable {
  private final AtomicBoolean disposed = new AtomicBoolean();

  @Override
  public final boolean isDisposed() {
    return disposed.get();
  }

  @Override
  public final void dispose() {
    if (disposed.compareAndSet(false, true)) {
      if (Looper.myLooper() == Looper.getMainLooper()) {
        onDispose();
      } else {
        new Handler(Looper.getMainLooper()).post(this::onDispose);
      }
    }
  }

  protected abstract void onDispose();
}
