// Stand-in for androidx.viewpager's PagerAdapter: supplies a ViewPager's pages by position.
package androidx.viewpager.widget;

import android.view.View;
import android.view.ViewGroup;

public abstract class PagerAdapter {
  private ViewPager pager;

  public abstract int getCount();

  public abstract boolean isViewFromObject(View view, Object object);

  public Object instantiateItem(ViewGroup container, int position) {
    throw new UnsupportedOperationException("Required method instantiateItem was not overridden");
  }

  public void destroyItem(ViewGroup container, int position, Object object) {
    throw new UnsupportedOperationException("Required method destroyItem was not overridden");
  }

  public void startUpdate(ViewGroup container) {
  }

  public void setPrimaryItem(ViewGroup container, int position, Object object) {
  }

  public void finishUpdate(ViewGroup container) {
  }

  public CharSequence getPageTitle(int position) {
    return null;
  }

  /** Makes the attached pager rebuild its current page. */
  public void notifyDataSetChanged() {
    if (pager != null) {
      // This only repopulates the pager. In the library, observers are notified and ViewPager
      // checks each page through getItemPosition.
      pager.populate();
    }
  }

  void attach(ViewPager pager) {
    this.pager = pager;
  }
}
