// Stand-in for material's BaseTransientBottomBar: a bar shown at the bottom of a parent view for a while. Only one bar shows at a time; showing a new one dismisses the last.
package com.google.android.material.snackbar;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import java.util.ArrayList;
import java.util.List;

public abstract class BaseTransientBottomBar<B extends BaseTransientBottomBar<B>> {
  public static final int LENGTH_INDEFINITE = -2;
  public static final int LENGTH_SHORT = -1;
  public static final int LENGTH_LONG = 0;

  private static final int SHORT_DURATION_MS = 1500;
  private static final int LONG_DURATION_MS = 2750;
  private static BaseTransientBottomBar<?> current;

  public abstract static class BaseCallback<B> {
    public static final int DISMISS_EVENT_SWIPE = 0;
    public static final int DISMISS_EVENT_ACTION = 1;
    public static final int DISMISS_EVENT_TIMEOUT = 2;
    public static final int DISMISS_EVENT_MANUAL = 3;
    public static final int DISMISS_EVENT_CONSECUTIVE = 4;

    public void onShown(B transientBottomBar) {
    }

    public void onDismissed(B transientBottomBar, int event) {
    }
  }

  private final ViewGroup targetParent;
  protected final ViewGroup view;
  private final List<BaseCallback<B>> callbacks = new ArrayList<>();
  private int duration;
  private boolean shown;
  private final Runnable timeout = () -> dispatchDismiss(BaseCallback.DISMISS_EVENT_TIMEOUT);

  protected BaseTransientBottomBar(ViewGroup parent, ViewGroup content) {
    this.targetParent = parent;
    this.view = content;
  }

  public View getView() {
    return view;
  }

  public Context getContext() {
    return view.getContext();
  }

  @SuppressWarnings("unchecked")
  public B setDuration(int duration) {
    this.duration = duration;
    return (B) this;
  }

  public int getDuration() {
    return duration;
  }

  @SuppressWarnings("unchecked")
  public B addCallback(BaseCallback<B> callback) {
    if (callback != null) {
      callbacks.add(callback);
    }
    return (B) this;
  }

  @SuppressWarnings("unchecked")
  public B removeCallback(BaseCallback<B> callback) {
    callbacks.remove(callback);
    return (B) this;
  }

  public boolean isShown() {
    return shown;
  }

  @SuppressWarnings("unchecked")
  public void show() {
    // As material's SnackbarManager, whose handler shows the bar on the main thread.
    if (Looper.myLooper() != Looper.getMainLooper()) {
      new Handler(Looper.getMainLooper()).post(this::show);
      return;
    }
    if (current != null && current != this) {
      current.dispatchDismiss(BaseCallback.DISMISS_EVENT_CONSECUTIVE);
    }
    current = this;
    if (view.getParent() == null) {
      ViewGroup.LayoutParams lp = view.getLayoutParams();
      if (targetParent instanceof FrameLayout) {
        targetParent.addView(view, new FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
            Gravity.BOTTOM));
      } else if (lp != null) {
        targetParent.addView(view, lp);
      } else {
        targetParent.addView(view);
      }
    }
    shown = true;
    for (BaseCallback<B> callback : new ArrayList<>(callbacks)) {
      callback.onShown((B) this);
    }
    if (duration != LENGTH_INDEFINITE) {
      int millis = duration == LENGTH_SHORT ? SHORT_DURATION_MS
          : duration == LENGTH_LONG ? LONG_DURATION_MS : duration;
      // The bar appears at once with no animation and its timeout starts right here, whereas
      // material's bar slides in and its manager starts the timeout only when that animation ends.
      view.postDelayed(timeout, millis);
    }
  }

  public void dismiss() {
    dispatchDismiss(BaseCallback.DISMISS_EVENT_MANUAL);
  }

  @SuppressWarnings("unchecked")
  protected void dispatchDismiss(int event) {
    view.removeCallbacks(timeout);
    if (current == this) {
      current = null;
    }
    if (!shown) {
      return;
    }
    shown = false;
    if (view.getParent() instanceof ViewGroup) {
      ((ViewGroup) view.getParent()).removeView(view);
    }
    for (BaseCallback<B> callback : new ArrayList<>(callbacks)) {
      callback.onDismissed((B) this, event);
    }
  }
}
