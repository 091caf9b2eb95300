// Stand-in for androidx.recyclerview's LinearSnapHelper: once a scroll settles, scrolls the child nearest the centre into the centre.
package androidx.recyclerview.widget;

import android.view.View;

public class LinearSnapHelper {
  private RecyclerView recyclerView;

  private final RecyclerView.OnScrollListener listener = new RecyclerView.OnScrollListener() {
    @Override
    public void onScrollStateChanged(RecyclerView view, int newState) {
      if (newState == RecyclerView.SCROLL_STATE_IDLE) {
        snap();
      }
    }
  };

  public void attachToRecyclerView(RecyclerView view) {
    if (recyclerView == view) return;
    if (recyclerView != null) recyclerView.removeOnScrollListener(listener);
    recyclerView = view;
    if (view != null) view.addOnScrollListener(listener);
  }

  private void snap() {
    int centre = (recyclerView.getLeft() + recyclerView.getRight()) / 2 - recyclerView.getLeft();
    View nearest = null;
    int best = Integer.MAX_VALUE;
    for (int i = 0; i < recyclerView.getChildCount(); i++) {
      View child = recyclerView.getChildAt(i);
      int offset = (child.getLeft() + child.getRight()) / 2 - centre;
      if (Math.abs(offset) < Math.abs(best)) {
        best = offset;
        nearest = child;
      }
    }
    if (nearest != null && best != 0) recyclerView.smoothScrollBy(best, 0);
  }
}
