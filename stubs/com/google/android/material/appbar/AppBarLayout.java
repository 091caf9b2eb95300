// Stand-in for material's AppBarLayout: a vertical LinearLayout for the app bar that can be marked expanded or collapsed and tells its offset listeners;
// a CoordinatorLayout's child with its ScrollingViewBehavior lies below it.
package com.google.android.material.appbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import java.util.ArrayList;
import java.util.List;

public class AppBarLayout extends LinearLayout {
  public interface OnOffsetChangedListener {
    void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset);
  }

  private final List<OnOffsetChangedListener> listeners = new ArrayList<>();
  private boolean expanded = true;

  public AppBarLayout(Context context) {
    this(context, null);
  }

  public AppBarLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
    setOrientation(VERTICAL);
  }

  public void addOnOffsetChangedListener(OnOffsetChangedListener listener) {
    if (listener != null && !listeners.contains(listener)) {
      listeners.add(listener);
    }
  }

  public void removeOnOffsetChangedListener(OnOffsetChangedListener listener) {
    listeners.remove(listener);
  }

  public int getTotalScrollRange() {
    return getHeight();
  }

  public void setExpanded(boolean expanded) {
    setExpanded(expanded, true);
  }

  public void setExpanded(boolean expanded, boolean animate) {
    this.expanded = expanded;
    int offset = expanded ? 0 : -getTotalScrollRange();
    for (OnOffsetChangedListener listener : new ArrayList<>(listeners)) {
      listener.onOffsetChanged(this, offset);
    }
  }

  public boolean isExpanded() {
    return expanded;
  }

  /** The app bar's behavior in a CoordinatorLayout; a drag callback decides whether touch may drag it. */
  public static class Behavior extends CoordinatorLayout.Behavior<AppBarLayout> {
    public abstract static class DragCallback {
      public abstract boolean canDrag(AppBarLayout appBarLayout);
    }

    private DragCallback dragCallback;

    public Behavior() {
    }

    public void setDragCallback(DragCallback callback) {
      dragCallback = callback;
    }

    /** True unless a drag callback refuses the drag. */
    public boolean canDragView(AppBarLayout view) {
      return dragCallback == null || dragCallback.canDrag(view);
    }
  }

  /** A scrolling view's behaviour: it lies below the first app bar of its CoordinatorLayout, in the height left there. */
  public static class ScrollingViewBehavior extends CoordinatorLayout.Behavior<View> {
    public ScrollingViewBehavior(Context context, AttributeSet attrs) {
      super(context, attrs);
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
      return dependency == barOf(parent);
    }

    @Override
    public boolean onMeasureChild(CoordinatorLayout parent, View child, int parentWidthMeasureSpec, int widthUsed,
        int parentHeightMeasureSpec, int heightUsed) {
      View bar = barOf(parent);
      if (bar == null) {
        return false;
      }
      int height = Math.max(0, parent.getMeasuredHeight() - bar.getMeasuredHeight());
      parent.onMeasureChild(child, parentWidthMeasureSpec, widthUsed,
          MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY), heightUsed);
      return true;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
      int top = dependency.getBottom() + ((ViewGroup.MarginLayoutParams) child.getLayoutParams()).topMargin;
      child.offsetTopAndBottom(top - child.getTop());
      return true;
    }

    private static View barOf(CoordinatorLayout parent) {
      for (int i = 0; i < parent.getChildCount(); i++) {
        if (parent.getChildAt(i) instanceof AppBarLayout) {
          return parent.getChildAt(i);
        }
      }
      return null;
    }
  }
}
