// Stand-in for androidx.swiperefreshlayout's SwipeRefreshLayout: a FrameLayout around the refreshable content that keeps the refreshing flag and the refresh listener; it takes a finger's move downwards past the touch slop while the content can't scroll up, and a release once the pull (half the finger's travel, as the library's spinner) passes 64dp shows refreshing and calls the listener.
package androidx.swiperefreshlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class SwipeRefreshLayout extends FrameLayout {
  public interface OnRefreshListener {
    void onRefresh();
  }

  private OnRefreshListener listener;
  private boolean refreshing;
  private int[] colorScheme = new int[0];
  private final int touchSlop;
  private float downY;
  private float dragStartY;
  private boolean dragging;

  public SwipeRefreshLayout(Context context) {
    this(context, null);
  }

  public SwipeRefreshLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
    touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
  }

  /** Whether the content, the first child, can scroll up, as the library asks it. */
  public boolean canChildScrollUp() {
    return getChildCount() > 0 && getChildAt(0).canScrollVertically(-1);
  }

  /** Takes the gesture on its first move downwards past the touch slop while the content can't scroll up. */
  @Override
  public boolean onInterceptTouchEvent(MotionEvent e) {
    if (!isEnabled() || refreshing || canChildScrollUp()) {
      return false;
    }
    if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
      downY = e.getY();
      dragging = false;
    } else if (e.getActionMasked() == MotionEvent.ACTION_MOVE && !dragging && e.getY() - downY > touchSlop) {
      dragStartY = downY + touchSlop;
      dragging = true;
    }
    return dragging;
  }

  /**
   * The rest of a gesture it took: a release with the pull (half the finger's travel, as the
   * library's spinner) past 64dp shows refreshing and calls the listener. A press that nothing
   * under it took is left unclaimed, for the views behind it.
   */
  @Override
  public boolean onTouchEvent(MotionEvent e) {
    int action = e.getActionMasked();
    if (dragging && action == MotionEvent.ACTION_UP
        && (e.getY() - dragStartY) / 2 > 64 * getResources().getDisplayMetrics().density) {
      refreshing = true;
      if (listener != null) {
        listener.onRefresh();
      }
    }
    if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
      dragging = false;
    }
    return dragging;
  }

  public void setOnRefreshListener(OnRefreshListener listener) {
    this.listener = listener;
  }

  /** Setting the flag from code does not call the listener, as with the library. */
  public void setRefreshing(boolean refreshing) {
    this.refreshing = refreshing;
  }

  public boolean isRefreshing() {
    return refreshing;
  }

  public void setColorSchemeColors(int... colors) {
    colorScheme = colors.clone();
  }

  public void setColorSchemeResources(int... colorResIds) {
    int[] colors = new int[colorResIds.length];
    for (int i = 0; i < colorResIds.length; i++) {
      colors[i] = getContext().getColor(colorResIds[i]);
    }
    setColorSchemeColors(colors);
  }
}
