// Stand-in for androidx.viewpager's ViewPager: shows the adapter's current page, full size, and switches pages on setCurrentItem.
package androidx.viewpager.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Only the current page is instantiated, unlike the library, which keeps offscreen pages. There is
 * also no touch swiping here.
 */
public class ViewPager extends ViewGroup {
  public interface OnPageChangeListener {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);
  }

  private final List<OnPageChangeListener> listeners = new ArrayList<>();
  private PagerAdapter adapter;
  private int currentItem;
  private int shownPosition = -1;
  private Object shownObject;

  public ViewPager(Context context) {
    this(context, null);
  }

  public ViewPager(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public PagerAdapter getAdapter() {
    return adapter;
  }

  public void setAdapter(PagerAdapter adapter) {
    if (this.adapter != null) {
      clearPage();
      this.adapter.attach(null);
    }
    this.adapter = adapter;
    currentItem = 0;
    if (adapter != null) {
      adapter.attach(this);
      populate();
    }
  }

  public int getCurrentItem() {
    return currentItem;
  }

  public void setCurrentItem(int item) {
    setCurrentItem(item, true);
  }

  /**
   * smoothScroll is ignored: the page switches at once and only onPageSelected fires. The library
   * also reports onPageScrolled and scroll-state changes.
   */
  public void setCurrentItem(int item, boolean smoothScroll) {
    if (adapter == null || adapter.getCount() == 0) {
      return;
    }
    int clamped = Math.max(0, Math.min(item, adapter.getCount() - 1));
    boolean changed = clamped != currentItem;
    currentItem = clamped;
    populate();
    if (changed) {
      for (OnPageChangeListener listener : new ArrayList<>(listeners)) {
        listener.onPageSelected(clamped);
      }
    }
  }

  public void addOnPageChangeListener(OnPageChangeListener listener) {
    listeners.add(listener);
  }

  public void removeOnPageChangeListener(OnPageChangeListener listener) {
    listeners.remove(listener);
  }

  /** Instantiates the current page through the adapter, replacing the one shown before. */
  void populate() {
    if (adapter == null) {
      return;
    }
    if (adapter.getCount() == 0) {
      clearPage();
      return;
    }
    currentItem = Math.min(currentItem, adapter.getCount() - 1);
    adapter.startUpdate(this);
    if (shownObject != null && shownPosition != currentItem) {
      adapter.destroyItem(this, shownPosition, shownObject);
      shownObject = null;
    }
    if (shownObject == null) {
      shownObject = adapter.instantiateItem(this, currentItem);
      shownPosition = currentItem;
    }
    adapter.setPrimaryItem(this, currentItem, shownObject);
    adapter.finishUpdate(this);
  }

  private void clearPage() {
    if (shownObject != null) {
      adapter.startUpdate(this);
      adapter.destroyItem(this, shownPosition, shownObject);
      adapter.finishUpdate(this);
      shownObject = null;
      shownPosition = -1;
    }
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    int width = MeasureSpec.getSize(widthMeasureSpec);
    int height = MeasureSpec.getSize(heightMeasureSpec);
    int childWidth = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
    int childHeight = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
    for (int i = 0; i < getChildCount(); i++) {
      getChildAt(i).measure(childWidth, childHeight);
    }
    setMeasuredDimension(width, height);
  }

  @Override
  protected void onLayout(boolean changed, int l, int t, int r, int b) {
    for (int i = 0; i < getChildCount(); i++) {
      View child = getChildAt(i);
      // Every page is laid out at the pager's origin, whereas the library offsets each page by its
      // position.
      child.layout(0, 0, r - l, b - t);
    }
  }
}
