// Stand-in for androidx.fragment's FragmentStatePagerAdapter: each page is a new fragment from getItem, added to the pager's container; a page that leaves is removed.
package androidx.fragment.app;

import android.view.View;
import android.view.ViewGroup;
import androidx.viewpager.widget.PagerAdapter;

public abstract class FragmentStatePagerAdapter extends PagerAdapter {
  public static final int BEHAVIOR_SET_USER_VISIBLE_HINT = 0;
  public static final int BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT = 1;

  private final FragmentManager fragmentManager;
  private FragmentTransaction transaction;

  /**
   * This stub ignores behavior; the library uses it to cap non-current pages at STARTED.
   */
  public FragmentStatePagerAdapter(FragmentManager fm, int behavior) {
    this.fragmentManager = fm;
  }

  public abstract Fragment getItem(int position);

  @Override
  public Object instantiateItem(ViewGroup container, int position) {
    if (transaction == null) {
      transaction = fragmentManager.beginTransaction();
    }
    Fragment fragment = getItem(position);
    transaction.add(container.getId(), fragment);
    return fragment;
  }

  @Override
  public void destroyItem(ViewGroup container, int position, Object object) {
    if (transaction == null) {
      transaction = fragmentManager.beginTransaction();
    }
    // No saved state is kept here, unlike the library.
    transaction.remove((Fragment) object);
  }

  @Override
  public void finishUpdate(ViewGroup container) {
    if (transaction != null) {
      transaction.commitNowAllowingStateLoss();
      transaction = null;
    }
  }

  @Override
  public boolean isViewFromObject(View view, Object object) {
    return ((Fragment) object).getView() == view;
  }
}
