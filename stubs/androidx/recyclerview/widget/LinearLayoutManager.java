// Stand-in for androidx.recyclerview's LinearLayoutManager: picks the direction RecyclerView stacks its items in and answers visible-position queries from the laid-out children.
package androidx.recyclerview.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
  public static final int HORIZONTAL = RecyclerView.HORIZONTAL;
  public static final int VERTICAL = RecyclerView.VERTICAL;

  private int orientation;
  private boolean reverseLayout;
  private boolean stackFromEnd;

  public LinearLayoutManager(Context context) {
    this(context, VERTICAL, false);
  }

  public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
    this.orientation = orientation;
    this.reverseLayout = reverseLayout;
  }

  public LinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    this(context, VERTICAL, false);
  }

  @Override
  public RecyclerView.LayoutParams generateDefaultLayoutParams() {
    return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
        ViewGroup.LayoutParams.WRAP_CONTENT);
  }

  /** Space to lay out past the list's start and end (extraLayoutSpace[0] and [1]); none by default. */
  protected void calculateExtraLayoutSpace(RecyclerView.State state, int[] extraLayoutSpace) {
  }

  public int getOrientation() {
    return orientation;
  }

  public void setOrientation(int orientation) {
    this.orientation = orientation;
    if (recyclerView != null) {
      recyclerView.requestLayout();
    }
  }

  public boolean getReverseLayout() {
    return reverseLayout;
  }

  public void setReverseLayout(boolean reverseLayout) {
    this.reverseLayout = reverseLayout;
  }

  public boolean getStackFromEnd() {
    return stackFromEnd;
  }

  public void setStackFromEnd(boolean stackFromEnd) {
    this.stackFromEnd = stackFromEnd;
  }

  @Override
  public boolean canScrollVertically() {
    return orientation == VERTICAL;
  }

  @Override
  public boolean canScrollHorizontally() {
    return orientation == HORIZONTAL;
  }

  public void scrollToPositionWithOffset(int position, int offset) {
    scrollToPosition(position);
  }

  private int find(boolean first, boolean completely) {
    if (recyclerView == null) {
      return RecyclerView.NO_POSITION;
    }
    int count = recyclerView.holders.size();
    Rect visible = new Rect(recyclerView.getScrollX(), recyclerView.getScrollY(),
        recyclerView.getScrollX() + recyclerView.getWidth(),
        recyclerView.getScrollY() + recyclerView.getHeight());
    for (int i = 0; i < count; i++) {
      int index = first ? i : count - 1 - i;
      View child = recyclerView.holders.get(index).itemView;
      Rect bounds = new Rect(child.getLeft(), child.getTop(), child.getRight(), child.getBottom());
      boolean shown = completely ? visible.contains(bounds) : Rect.intersects(visible, bounds);
      if (shown && child.getVisibility() == View.VISIBLE) {
        return index;
      }
    }
    return RecyclerView.NO_POSITION;
  }

  public int findFirstVisibleItemPosition() {
    return find(true, false);
  }

  public int findFirstCompletelyVisibleItemPosition() {
    return find(true, true);
  }

  public int findLastVisibleItemPosition() {
    return find(false, false);
  }

  public int findLastCompletelyVisibleItemPosition() {
    return find(false, true);
  }
}
