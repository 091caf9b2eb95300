// Stand-in for androidx.swiperefreshlayout's SwipeRefreshLayout: a FrameLayout around the refreshable content that keeps the refreshing flag and the refresh listener.
package androidx.swiperefreshlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SwipeRefreshLayout extends FrameLayout {
  public interface OnRefreshListener {
    void onRefresh();
  }

  private OnRefreshListener listener;
  private boolean refreshing;
  private int[] colorScheme = new int[0];

  public SwipeRefreshLayout(Context context) {
    super(context);
  }

  public SwipeRefreshLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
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
