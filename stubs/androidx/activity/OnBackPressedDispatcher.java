// Stand-in for androidx.activity's OnBackPressedDispatcher: hands a back press to the last enabled callback, else to the fallback.
package androidx.activity;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import java.util.ArrayList;
import java.util.List;

public final class OnBackPressedDispatcher {
  private final Runnable fallback;
  private final List<OnBackPressedCallback> callbacks = new ArrayList<>();

  public OnBackPressedDispatcher() {
    this(null);
  }

  public OnBackPressedDispatcher(Runnable fallback) {
    this.fallback = fallback;
  }

  public void addCallback(OnBackPressedCallback callback) {
    callbacks.add(callback);
    callback.removers.add(() -> callbacks.remove(callback));
  }

  /** The callback is active only while the owner is at least started, and is dropped when it is destroyed. */
  public void addCallback(LifecycleOwner owner, OnBackPressedCallback callback) {
    Lifecycle lifecycle = owner.getLifecycle();
    if (lifecycle.getCurrentState() == Lifecycle.State.DESTROYED) {
      return;
    }
    LifecycleEventObserver observer = (source, event) -> {
      if (event == Lifecycle.Event.ON_START) {
        if (!callbacks.contains(callback)) {
          callbacks.add(callback);
        }
      } else if (event == Lifecycle.Event.ON_STOP) {
        callbacks.remove(callback);
      } else if (event == Lifecycle.Event.ON_DESTROY) {
        callback.remove();
      }
    };
    lifecycle.addObserver(observer);
    callback.removers.add(() -> {
      lifecycle.removeObserver(observer);
      callbacks.remove(callback);
    });
  }

  public boolean hasEnabledCallbacks() {
    for (OnBackPressedCallback callback : callbacks) {
      if (callback.isEnabled()) {
        return true;
      }
    }
    return false;
  }

  /**
   * Only back presses are dispatched here. The library dispatcher also has dispatchOnBackStarted,
   * dispatchOnBackProgressed and dispatchOnBackCancelled, but nothing in this stub calls a
   * callback's handleOnBackStarted, handleOnBackProgressed or handleOnBackCancelled.
   */
  public void onBackPressed() {
    for (int i = callbacks.size() - 1; i >= 0; i--) {
      OnBackPressedCallback callback = callbacks.get(i);
      if (callback.isEnabled()) {
        callback.handleOnBackPressed();
        return;
      }
    }
    if (fallback != null) {
      fallback.run();
    }
  }
}
