// Stand-in for androidx.coordinatorlayout's CoordinatorLayout: a FrameLayout whose LayoutParams hold a Behavior (made from
// app:layout_behavior's class name) and an anchor id; a child's behavior may measure it, and nested scrolls go to the behaviors.
package androidx.coordinatorlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class CoordinatorLayout extends FrameLayout {
  public CoordinatorLayout(Context context) {
    super(context);
  }

  public CoordinatorLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public CoordinatorLayout(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override
  public LayoutParams generateLayoutParams(AttributeSet attrs) {
    return new LayoutParams(getContext(), attrs);
  }

  @Override
  protected LayoutParams generateDefaultLayoutParams() {
    return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
  }

  @Override
  protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
    if (p instanceof MarginLayoutParams) {
      return new LayoutParams((MarginLayoutParams) p);
    }
    return new LayoutParams(p);
  }

  @Override
  protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
    return p instanceof LayoutParams;
  }

  /** A child view that supplies its own default behavior. */
  public interface AttachedBehavior {
    Behavior getBehavior();
  }

  @Override
  public void onViewAdded(View child) {
    super.onViewAdded(child);
    // Runs as each child is added, so a child gets its AttachedBehavior default only if its layout
    // params already have no behavior.
    ViewGroup.LayoutParams params = child.getLayoutParams();
    if (child instanceof AttachedBehavior && params instanceof LayoutParams
        && ((LayoutParams) params).getBehavior() == null) {
      ((LayoutParams) params).setBehavior(((AttachedBehavior) child).getBehavior());
    }
  }

  @Override
  @SuppressWarnings({"unchecked", "rawtypes"})
  public boolean onStartNestedScroll(View child, View target, int axes) {
    boolean accepted = false;
    for (int i = 0; i < getChildCount(); i++) {
      View view = getChildAt(i);
      Behavior behavior = behaviorOf(view);
      if (behavior != null) {
        accepted |= behavior.onStartNestedScroll(this, view, child, target, axes, 0);
      }
    }
    return accepted;
  }

  @Override
  @SuppressWarnings({"unchecked", "rawtypes"})
  public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
    // Every behavior gets the scroll here, whatever its onStartNestedScroll returned. The library
    // passes nested scrolls only to the behaviors that accepted the start.
    for (int i = 0; i < getChildCount(); i++) {
      View view = getChildAt(i);
      Behavior behavior = behaviorOf(view);
      if (behavior != null) {
        behavior.onNestedScroll(this, view, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, 0);
      }
    }
  }

  @Override
  @SuppressWarnings({"unchecked", "rawtypes"})
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    for (int i = 0; i < getChildCount(); i++) {
      View view = getChildAt(i);
      Behavior behavior = behaviorOf(view);
      if (behavior != null) {
        // The result is ignored, and FrameLayout has already measured every child. The library
        // measures a child itself only when its behavior returns false.
        behavior.onMeasureChild(this, view, widthMeasureSpec, 0, heightMeasureSpec, 0);
      }
    }
  }

  public void onMeasureChild(View child, int parentWidthMeasureSpec, int widthUsed, int parentHeightMeasureSpec,
      int heightUsed) {
    measureChildWithMargins(child, parentWidthMeasureSpec, widthUsed, parentHeightMeasureSpec, heightUsed);
  }

  @Override
  @SuppressWarnings({"unchecked", "rawtypes"})
  protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
    super.onLayout(changed, left, top, right, bottom);
    for (int i = 0; i < getChildCount(); i++) {
      View view = getChildAt(i);
      Behavior behavior = behaviorOf(view);
      for (int j = 0; behavior != null && j < getChildCount(); j++) {
        View dependency = getChildAt(j);
        if (dependency != view && behavior.layoutDependsOn(this, view, dependency)) {
          behavior.onDependentViewChanged(this, view, dependency);
        }
      }
    }
  }

  private static Behavior<?> behaviorOf(View view) {
    ViewGroup.LayoutParams params = view.getLayoutParams();
    return params instanceof LayoutParams ? ((LayoutParams) params).getBehavior() : null;
  }

  /** Interaction rules for one child of a CoordinatorLayout. */
  public abstract static class Behavior<V extends View> {
    public Behavior() {
    }

    public Behavior(Context context, AttributeSet attrs) {
    }

    public void onAttachedToLayoutParams(LayoutParams params) {
    }

    public void onDetachedFromLayoutParams() {
    }

    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, V child, View directTargetChild,
        View target, int axes, int type) {
      return false;
    }

    public void onNestedScroll(CoordinatorLayout coordinatorLayout, V child, View target, int dxConsumed,
        int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
    }

    public boolean onMeasureChild(CoordinatorLayout parent, V child, int parentWidthMeasureSpec, int widthUsed,
        int parentHeightMeasureSpec, int heightUsed) {
      return false;
    }

    public boolean layoutDependsOn(CoordinatorLayout parent, V child, View dependency) {
      return false;
    }

    public boolean onDependentViewChanged(CoordinatorLayout parent, V child, View dependency) {
      return false;
    }
  }

  public static class LayoutParams extends FrameLayout.LayoutParams {
    private Behavior<?> behavior;
    public int anchorGravity;
    public int insetEdge;
    public int dodgeInsetEdges;
    private int anchorId = View.NO_ID;

    public LayoutParams(Context c, AttributeSet attrs) {
      super(c, attrs);
      for (int i = 0; i < attrs.getAttributeCount(); i++) {
        if ("layout_behavior".equals(attrs.getAttributeName(i))) {
          int res = attrs.getAttributeResourceValue(i, 0);
          // The name is used as a full class name. The library also expands a name that starts
          // with a dot against the app's package.
          String name = res != 0 ? c.getString(res) : attrs.getAttributeValue(i);
          try {
            setBehavior((Behavior<?>) Class.forName(name).getConstructor(Context.class, AttributeSet.class)
                .newInstance(c, attrs));
          } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Could not inflate Behavior subclass " + name, e);
          }
        }
      }
    }

    public LayoutParams(int width, int height) {
      super(width, height);
    }

    public LayoutParams(ViewGroup.LayoutParams source) {
      super(source);
    }

    public LayoutParams(MarginLayoutParams source) {
      super(source);
    }

    public Behavior<?> getBehavior() {
      return behavior;
    }

    public void setBehavior(Behavior<?> newBehavior) {
      if (behavior != newBehavior) {
        if (behavior != null) {
          behavior.onDetachedFromLayoutParams();
        }
        behavior = newBehavior;
        if (newBehavior != null) {
          newBehavior.onAttachedToLayoutParams(this);
        }
      }
    }

    public int getAnchorId() {
      return anchorId;
    }

    /**
     * The anchor is only stored in this stub; the library lays the child out against its anchor
     * view.
     */
    public void setAnchorId(int id) {
      anchorId = id;
    }
  }
}
