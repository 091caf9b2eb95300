// Stand-in for androidx.recyclerview's LinearSnapHelper: when a scroll settles, the list moves so the nearest child's start edge lines up with the list's start.
package androidx.recyclerview.widget;

import android.view.View;

public class s_2 extends RecyclerView.OnScrollListener {
  private RecyclerView recyclerView;

  public void attachToRecyclerView(RecyclerView recyclerView) {
    if (this.recyclerView == recyclerView) {
      return;
    }
    if (this.recyclerView != null) {
      this.recyclerView.removeOnScrollListener(this);
    }
    this.recyclerView = recyclerView;
    if (recyclerView != null) {
      recyclerView.addOnScrollListener(this);
    }
  }

  @Override
  public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
    // LinearSnapHelper centers the nearest child in the list and also snaps flings; this stub
    // aligns start edges, and only when scrolling goes idle.
    if (newState != RecyclerView.SCROLL_STATE_IDLE || recyclerView.getLayoutManager() == null) {
      return;
    }
    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
    boolean horizontal = layoutManager.canScrollHorizontally();
    int best = Integer.MAX_VALUE;
    for (int i = 0; i < layoutManager.getChildCount(); i++) {
      View child = layoutManager.getChildAt(i);
      int distance = horizontal ? child.getLeft() - recyclerView.getScrollX() : child.getTop() - recyclerView.getScrollY();
      if (Math.abs(distance) < Math.abs(best)) {
        best = distance;
      }
    }
    if (best != Integer.MAX_VALUE && best != 0) {
      recyclerView.smoothScrollBy(horizontal ? best : 0, horizontal ? 0 : best);
    }
  }
}
