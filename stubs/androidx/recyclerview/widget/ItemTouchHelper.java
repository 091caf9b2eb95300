// Stand-in for androidx.recyclerview's ItemTouchHelper: swipes a list row sideways under the finger and reports it as swiped once it passes half the row's width; drags are not supported.
package androidx.recyclerview.widget;

import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public class ItemTouchHelper extends RecyclerView.ItemDecoration implements RecyclerView.OnItemTouchListener {
  public static final int UP = 1;
  public static final int DOWN = 1 << 1;
  public static final int LEFT = 1 << 2;
  public static final int RIGHT = 1 << 3;
  public static final int START = LEFT << 2;
  public static final int END = RIGHT << 2;

  public static final int ACTION_STATE_IDLE = 0;
  public static final int ACTION_STATE_SWIPE = 1;

  private static final int DIRECTION_FLAG_COUNT = 8;

  private final Callback callback;
  private RecyclerView recyclerView;
  private RecyclerView.ViewHolder selected;
  private float downX;
  private float downY;
  private float dX;
  private boolean swiping;
  private int touchSlop;

  public ItemTouchHelper(Callback callback) {
    this.callback = callback;
  }

  public void attachToRecyclerView(RecyclerView recyclerView) {
    if (this.recyclerView == recyclerView) {
      return;
    }
    if (this.recyclerView != null) {
      this.recyclerView.removeItemDecoration(this);
      this.recyclerView.removeOnItemTouchListener(this);
    }
    this.recyclerView = recyclerView;
    if (recyclerView != null) {
      touchSlop = ViewConfiguration.get(recyclerView.getContext()).getScaledTouchSlop();
      recyclerView.addItemDecoration(this);
      recyclerView.addOnItemTouchListener(this);
    }
  }

  /** The allowed swipe directions of a holder, with START and END read for a left-to-right list. */
  private int swipeFlags(RecyclerView.ViewHolder holder) {
    int flags = (callback.getMovementFlags(recyclerView, holder) >> DIRECTION_FLAG_COUNT) & 0xFF;
    if ((flags & START) != 0) {
      flags |= LEFT;
    }
    if ((flags & END) != 0) {
      flags |= RIGHT;
    }
    // Up and down are dropped, so only sideways swipes start, whereas androidx also swipes
    // vertically and mirrors START and END in a right-to-left layout.
    return flags & (LEFT | RIGHT);
  }

  @Override
  public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
    switch (e.getActionMasked()) {
      case MotionEvent.ACTION_DOWN:
        View child = findChildUnder(rv, e.getX(), e.getY());
        selected = child != null ? rv.getChildViewHolder(child) : null;
        downX = e.getX();
        downY = e.getY();
        dX = 0f;
        swiping = false;
        return false;
      case MotionEvent.ACTION_MOVE:
        if (selected == null || swiping) {
          return swiping;
        }
        float moveX = e.getX() - downX;
        float moveY = e.getY() - downY;
        if (Math.abs(moveX) > touchSlop && Math.abs(moveX) > Math.abs(moveY)) {
          int flags = swipeFlags(selected);
          if ((moveX < 0 && (flags & LEFT) != 0) || (moveX > 0 && (flags & RIGHT) != 0)) {
            swiping = true;
            rv.requestDisallowInterceptTouchEvent(true);
          }
        }
        return swiping;
      default:
        return false;
    }
  }

  @Override
  public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    if (selected == null) {
      return;
    }
    switch (e.getActionMasked()) {
      case MotionEvent.ACTION_MOVE:
        float moveX = e.getX() - downX;
        int flags = swipeFlags(selected);
        // The row follows the finger only in an allowed direction.
        if ((moveX < 0 && (flags & LEFT) == 0) || (moveX > 0 && (flags & RIGHT) == 0)) {
          moveX = 0f;
        }
        dX = moveX;
        rv.invalidate();
        break;
      case MotionEvent.ACTION_UP:
        // Only distance decides here; androidx also accepts a fling past its escape velocity.
        finish(Math.abs(dX) > selected.itemView.getWidth() * callback.getSwipeThreshold(selected));
        break;
      case MotionEvent.ACTION_CANCEL:
        finish(false);
        break;
      default:
        break;
    }
  }

  private void finish(boolean swiped) {
    RecyclerView.ViewHolder holder = selected;
    int direction = dX < 0 ? LEFT : RIGHT;
    selected = null;
    swiping = false;
    dX = 0f;
    // The row snaps back and onSwiped runs at once, whereas androidx first animates the row off
    // the list and calls onSwiped when that animation ends.
    callback.clearView(recyclerView, holder);
    recyclerView.invalidate();
    if (swiped) {
      callback.onSwiped(holder, direction);
    }
  }

  @Override
  public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
  }

  @Override
  public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
    if (selected != null && swiping) {
      callback.onChildDraw(c, parent, selected, dX, 0f, ACTION_STATE_SWIPE, true);
    }
  }

  private static View findChildUnder(RecyclerView rv, float x, float y) {
    for (int i = rv.getChildCount() - 1; i >= 0; i--) {
      View child = rv.getChildAt(i);
      float left = child.getLeft() + child.getTranslationX();
      float top = child.getTop() + child.getTranslationY();
      if (x >= left && x <= left + child.getWidth() && y >= top && y <= top + child.getHeight()) {
        return child;
      }
    }
    return null;
  }

  public abstract static class Callback {
    /**
     * Swipe flags sit in the second byte as in androidx, but drag flags go in the low byte, where
     * androidx keeps the union of both and puts drags in the third byte.
     */
    public static int makeMovementFlags(int dragFlags, int swipeFlags) {
      return (swipeFlags << DIRECTION_FLAG_COUNT) | dragFlags;
    }

    public abstract int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder);

    public abstract boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target);

    public abstract void onSwiped(RecyclerView.ViewHolder viewHolder, int direction);

    public float getSwipeThreshold(RecyclerView.ViewHolder viewHolder) {
      return 0.5f;
    }

    /** Moves the row by the swipe distance. */
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
        float dX, float dY, int actionState, boolean isCurrentlyActive) {
      viewHolder.itemView.setTranslationX(dX);
      viewHolder.itemView.setTranslationY(dY);
    }

    /** How far to scroll when a row is dragged past the list's edge: all the way. */
    public int interpolateOutOfBoundsScroll(RecyclerView recyclerView, int viewSize, int viewSizeOutOfBounds,
        int totalSize, long msSinceStartScroll) {
      return viewSizeOutOfBounds;
    }

    /** Puts the row back in place once the gesture ends. */
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
      viewHolder.itemView.setTranslationX(0f);
      viewHolder.itemView.setTranslationY(0f);
    }
  }

  public abstract static class SimpleCallback extends Callback {
    private final int dragDirs;
    private final int swipeDirs;

    public SimpleCallback(int dragDirs, int swipeDirs) {
      this.dragDirs = dragDirs;
      this.swipeDirs = swipeDirs;
    }

    public int getSwipeDirs(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
      return swipeDirs;
    }

    public int getDragDirs(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
      return dragDirs;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
      return makeMovementFlags(getDragDirs(recyclerView, viewHolder), getSwipeDirs(recyclerView, viewHolder));
    }
  }
}
