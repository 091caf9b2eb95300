// Stand-in for material's BottomSheetBehavior: the state of a bottom sheet (collapsed, expanded, hidden...), told to its callbacks on each change.
package com.google.android.material.bottomsheet;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class BottomSheetBehavior<V extends View> extends CoordinatorLayout.Behavior<V> {
  public static final int STATE_DRAGGING = 1;
  public static final int STATE_SETTLING = 2;
  public static final int STATE_EXPANDED = 3;
  public static final int STATE_COLLAPSED = 4;
  public static final int STATE_HIDDEN = 5;
  public static final int STATE_HALF_EXPANDED = 6;
  public static final int PEEK_HEIGHT_AUTO = -1;

  public abstract static class BottomSheetCallback {
    public abstract void onStateChanged(View bottomSheet, int newState);

    public abstract void onSlide(View bottomSheet, float slideOffset);
  }

  private final List<BottomSheetCallback> callbacks = new ArrayList<>();
  private WeakReference<V> viewRef;
  private int state = STATE_COLLAPSED;
  private int peekHeight = PEEK_HEIGHT_AUTO;
  private boolean hideable;
  private boolean skipCollapsed;
  private boolean draggable = true;
  private boolean fitToContents = true;

  public BottomSheetBehavior() {
  }

  public BottomSheetBehavior(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @SuppressWarnings("unchecked")
  public static <V extends View> BottomSheetBehavior<V> from(V view) {
    ViewGroup.LayoutParams params = view.getLayoutParams();
    if (!(params instanceof CoordinatorLayout.LayoutParams)) {
      throw new IllegalArgumentException("The view is not a child of CoordinatorLayout");
    }
    CoordinatorLayout.Behavior<?> behavior = ((CoordinatorLayout.LayoutParams) params).getBehavior();
    if (!(behavior instanceof BottomSheetBehavior)) {
      throw new IllegalArgumentException("The view is not associated with BottomSheetBehavior");
    }
    BottomSheetBehavior<V> sheet = (BottomSheetBehavior<V>) behavior;
    sheet.viewRef = new WeakReference<>(view);
    return sheet;
  }

  void attach(V view) {
    viewRef = new WeakReference<>(view);
  }

  public int getState() {
    return state;
  }

  public void setState(int newState) {
    if (newState == STATE_DRAGGING || newState == STATE_SETTLING) {
      throw new IllegalArgumentException("STATE_" + (newState == STATE_DRAGGING ? "DRAGGING" : "SETTLING")
          + " should not be set externally.");
    }
    if (newState == STATE_HIDDEN && !hideable) {
      return;
    }
    if (newState == STATE_COLLAPSED && skipCollapsed && hideable) {
      newState = STATE_HIDDEN;
    }
    if (state == newState) {
      return;
    }
    // The state changes at once with a single callback; material's behavior settles through
    // STATE_SETTLING first and reports onSlide as it moves, which this stub never calls.
    state = newState;
    View sheet = viewRef != null ? viewRef.get() : null;
    if (sheet != null) {
      sheet.setVisibility(newState == STATE_HIDDEN ? View.INVISIBLE : View.VISIBLE);
    }
    // Callbacks are told even when no view is attached, with a null sheet, while material's
    // behavior skips them then.
    for (BottomSheetCallback callback : new ArrayList<>(callbacks)) {
      callback.onStateChanged(sheet, newState);
    }
  }

  public void addBottomSheetCallback(BottomSheetCallback callback) {
    if (!callbacks.contains(callback)) {
      callbacks.add(callback);
    }
  }

  public void removeBottomSheetCallback(BottomSheetCallback callback) {
    callbacks.remove(callback);
  }

  public int getPeekHeight() {
    return peekHeight;
  }

  public void setPeekHeight(int peekHeight) {
    this.peekHeight = peekHeight;
  }

  public boolean isHideable() {
    return hideable;
  }

  public void setHideable(boolean hideable) {
    // Only stored; material's behavior also lifts a hidden sheet to collapsed when hideable is
    // turned off.
    this.hideable = hideable;
  }

  public boolean getSkipCollapsed() {
    return skipCollapsed;
  }

  public void setSkipCollapsed(boolean skipCollapsed) {
    this.skipCollapsed = skipCollapsed;
  }

  public boolean isDraggable() {
    return draggable;
  }

  public void setDraggable(boolean draggable) {
    this.draggable = draggable;
  }

  public boolean isFitToContents() {
    return fitToContents;
  }

  public void setFitToContents(boolean fitToContents) {
    this.fitToContents = fitToContents;
  }
}
