// Stand-in for androidx.viewpager2's ViewPager2: shows one full-size page of a RecyclerView.Adapter at a time (the pages sit in an inner horizontal RecyclerView) and tells its callbacks which page is selected; the inner list takes a finger's drag along the pages (user input enabled), which the pager reports, and when the finger lifts the pages settle on the nearest one.
package androidx.viewpager2.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import java.util.ArrayList;
import java.util.List;

public final class ViewPager2 extends ViewGroup {
  public static final int ORIENTATION_HORIZONTAL = RecyclerView.HORIZONTAL;
  public static final int ORIENTATION_VERTICAL = RecyclerView.VERTICAL;
  public static final int SCROLL_STATE_IDLE = 0;
  public static final int SCROLL_STATE_DRAGGING = 1;
  public static final int SCROLL_STATE_SETTLING = 2;
  public static final int OFFSCREEN_PAGE_LIMIT_DEFAULT = -1;

  public abstract static class OnPageChangeCallback {
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    public void onPageSelected(int position) {
    }

    public void onPageScrollStateChanged(int state) {
    }
  }

  /** Moves, scales or fades a page by its position relative to the current page (0 is centred). */
  public interface PageTransformer {
    void transformPage(View page, float position);
  }

  private final RecyclerView recyclerView;
  private PageTransformer pageTransformer;
  private final LinearLayoutManager layoutManager;
  private final List<OnPageChangeCallback> callbacks = new ArrayList<>();
  private int currentItem;
  // As in ViewPager2, the page shown once a new adapter's pages are laid out is reported as selected.
  private boolean selectOnLayout;
  private int offscreenPageLimit = OFFSCREEN_PAGE_LIMIT_DEFAULT;
  private boolean userInputEnabled = true;
  // Whether the inner list is under a finger's drag.
  private boolean dragging;
  private final RecyclerView.AdapterDataObserver dataObserver =
      new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
          clampCurrentItem();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
          clampCurrentItem();
        }
      };

  public ViewPager2(Context context) {
    this(context, null);
  }

  public ViewPager2(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public ViewPager2(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    // As in ViewPager2, the inner list takes no touches while user input is off.
    recyclerView = new RecyclerView(context) {
      @Override
      public boolean onInterceptTouchEvent(MotionEvent e) {
        return userInputEnabled && super.onInterceptTouchEvent(e);
      }

      @Override
      public boolean onTouchEvent(MotionEvent e) {
        return userInputEnabled && super.onTouchEvent(e);
      }
    };
    recyclerView.setId(View.generateViewId());
    layoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false) {
      // The offscreen pages on each side are laid out (so bound) too.
      @Override
      protected void calculateExtraLayoutSpace(RecyclerView.State state, int[] extraLayoutSpace) {
        int space = offscreenPageLimit == OFFSCREEN_PAGE_LIMIT_DEFAULT ? 0 : pageSize() * offscreenPageLimit;
        extraLayoutSpace[0] = space;
        extraLayoutSpace[1] = space;
      }
    };
    recyclerView.setLayoutManager(layoutManager);
    // As in ViewPager2, the inner list's drag moves the pages; the pager reports it and, once the finger lifts, settles.
    recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override
      public void onScrollStateChanged(RecyclerView list, int state) {
        if (state == RecyclerView.SCROLL_STATE_DRAGGING) {
          dragging = true;
          dispatchScrollState(SCROLL_STATE_DRAGGING);
        } else if (state == RecyclerView.SCROLL_STATE_IDLE && dragging) {
          dragging = false;
          settle();
        }
      }

      @Override
      public void onScrolled(RecyclerView list, int dx, int dy) {
        if (!dragging) {
          return;
        }
        int scroll = pagesScroll();
        int size = pageSize();
        for (OnPageChangeCallback callback : new ArrayList<>(callbacks)) {
          callback.onPageScrolled(scroll / size, scroll % size / (float) size, scroll % size);
        }
      }
    });
    recyclerView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    attachViewToParent(recyclerView, 0, recyclerView.getLayoutParams());
  }

  public void setAdapter(RecyclerView.Adapter adapter) {
    RecyclerView.Adapter<?> old = recyclerView.getAdapter();
    if (old != null) {
      old.unregisterAdapterDataObserver(dataObserver);
    }
    recyclerView.setAdapter(adapter);
    currentItem = 0;
    // As in ViewPager2, a new adapter's pages are laid out from its first page, the current item.
    recyclerView.scrollToPosition(0);
    if (adapter != null) {
      adapter.registerAdapterDataObserver(dataObserver);
      selectOnLayout = true;
    }
  }

  public RecyclerView.Adapter getAdapter() {
    return recyclerView.getAdapter();
  }

  public int getCurrentItem() {
    return currentItem;
  }

  public void setCurrentItem(int item) {
    setCurrentItem(item, true);
  }

  /** Out-of-range items are clamped; with no adapter or no items nothing happens. */
  public void setCurrentItem(int item, boolean smoothScroll) {
    RecyclerView.Adapter<?> adapter = getAdapter();
    if (adapter == null || adapter.getItemCount() <= 0) {
      return;
    }
    item = Math.max(0, Math.min(item, adapter.getItemCount() - 1));
    if (item == currentItem) {
      return;
    }
    if (smoothScroll) {
      dispatchScrollState(SCROLL_STATE_SETTLING);
    }
    currentItem = item;
    recyclerView.scrollToPosition(item);
    dispatchSelected(item);
    if (smoothScroll) {
      dispatchScrollState(SCROLL_STATE_IDLE);
    }
  }

  private void clampCurrentItem() {
    RecyclerView.Adapter<?> adapter = getAdapter();
    int count = adapter == null ? 0 : adapter.getItemCount();
    int clamped = Math.max(0, Math.min(currentItem, count - 1));
    if (count > 0 && clamped != currentItem) {
      currentItem = clamped;
      recyclerView.scrollToPosition(clamped);
      dispatchSelected(clamped);
    }
  }

  /** The transformer is applied to the pages now shown and again whenever the current page changes. */
  public void setPageTransformer(PageTransformer transformer) {
    pageTransformer = transformer;
    transformPages();
  }

  private void transformPages() {
    if (pageTransformer == null) {
      return;
    }
    for (int i = 0; i < recyclerView.getChildCount(); i++) {
      View page = recyclerView.getChildAt(i);
      int adapterPosition = recyclerView.getChildAdapterPosition(page);
      if (adapterPosition != RecyclerView.NO_POSITION) {
        pageTransformer.transformPage(page, adapterPosition - currentItem);
      }
    }
  }

  private void dispatchSelected(int position) {
    transformPages();
    for (OnPageChangeCallback callback : new ArrayList<>(callbacks)) {
      callback.onPageSelected(position);
    }
    for (OnPageChangeCallback callback : new ArrayList<>(callbacks)) {
      callback.onPageScrolled(position, 0f, 0);
    }
  }

  private void dispatchScrollState(int state) {
    for (OnPageChangeCallback callback : new ArrayList<>(callbacks)) {
      callback.onPageScrollStateChanged(state);
    }
  }

  public void registerOnPageChangeCallback(OnPageChangeCallback callback) {
    callbacks.add(callback);
  }

  public void unregisterOnPageChangeCallback(OnPageChangeCallback callback) {
    callbacks.remove(callback);
  }

  public int getOffscreenPageLimit() {
    return offscreenPageLimit;
  }

  public void setOffscreenPageLimit(int limit) {
    if (limit < 1 && limit != OFFSCREEN_PAGE_LIMIT_DEFAULT) {
      throw new IllegalArgumentException("Offscreen page limit must be OFFSCREEN_PAGE_LIMIT_DEFAULT or a number > 0");
    }
    offscreenPageLimit = limit;
  }

  public boolean isUserInputEnabled() {
    return userInputEnabled;
  }

  public void setUserInputEnabled(boolean enabled) {
    userInputEnabled = enabled;
  }

  public int getOrientation() {
    return layoutManager.getOrientation();
  }

  public void setOrientation(int orientation) {
    layoutManager.setOrientation(orientation);
  }

  private boolean horizontal() {
    return getOrientation() == ORIENTATION_HORIZONTAL;
  }

  private int pageSize() {
    return horizontal()
        ? recyclerView.getMeasuredWidth() - recyclerView.getPaddingLeft() - recyclerView.getPaddingRight()
        : recyclerView.getMeasuredHeight() - recyclerView.getPaddingTop() - recyclerView.getPaddingBottom();
  }

  private int pagesScroll() {
    return horizontal() ? recyclerView.getScrollX() : recyclerView.getScrollY();
  }

  /** The nearest page to where a drag left the pages is selected, or, if it is the current one, scrolled back into place. */
  private void settle() {
    int nearest = Math.round(pagesScroll() / (float) pageSize());
    if (nearest != currentItem) {
      setCurrentItem(nearest);
    } else {
      dispatchScrollState(SCROLL_STATE_SETTLING);
      recyclerView.scrollToPosition(currentItem);
      dispatchScrollState(SCROLL_STATE_IDLE);
    }
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    measureChild(recyclerView, widthMeasureSpec, heightMeasureSpec);
    int width = recyclerView.getMeasuredWidth() + getPaddingLeft() + getPaddingRight();
    int height = recyclerView.getMeasuredHeight() + getPaddingTop() + getPaddingBottom();
    setMeasuredDimension(resolveSize(Math.max(width, getSuggestedMinimumWidth()), widthMeasureSpec),
        resolveSize(Math.max(height, getSuggestedMinimumHeight()), heightMeasureSpec));
  }

  @Override
  protected void onLayout(boolean changed, int l, int t, int r, int b) {
    recyclerView.layout(getPaddingLeft(), getPaddingTop(),
        r - l - getPaddingRight(), b - t - getPaddingBottom());
    transformPages();
    if (selectOnLayout && getAdapter() != null && getAdapter().getItemCount() > 0) {
      selectOnLayout = false;
      dispatchSelected(currentItem);
    }
  }
}
