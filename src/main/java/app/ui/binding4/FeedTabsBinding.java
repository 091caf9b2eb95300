/*
 * Gives typed access to the feed_tabs layout. inflate builds it, and bind looks up seven views
 * from an id array in one loop, then casts each by its array position into the constructor. The
 * root is both the private root and the public feedPagerContainer field. A missing view throws a
 * NullPointerException naming its resource.
 */
package app.ui.binding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.welleno.android.R;
import com.welleno.android.core.ui.tab.FeedTabLayout;

/**
 * Typed references to the filtered feed's header (background, app bar, large toolbar, toolbar),
 * its tabs, pager and post button. The root is the pager's coordinator.
 */
public final class FeedTabsBinding implements androidx.viewbinding.ViewBinding {
  private final CoordinatorLayout root;

  public final AppBarLayout appBarLayout;

  public final View backgroundColorView;

  public final ExtendedFloatingActionButton extendedFab;

  public final ViewPager2 feedPager;

  public final CoordinatorLayout feedPagerContainer;

  public final FeedTabLayout feedTabLayout;

  public final CollapsingToolbarLayout largeToolbar;

  public final Toolbar toolbar;

  private FeedTabsBinding(CoordinatorLayout root, AppBarLayout appBarLayout, View backgroundColorView,
      ExtendedFloatingActionButton extendedFab, ViewPager2 feedPager, FeedTabLayout feedTabLayout,
      CollapsingToolbarLayout largeToolbar, Toolbar toolbar) {
    this.root = root;
    this.appBarLayout = appBarLayout;
    this.backgroundColorView = backgroundColorView;
    this.extendedFab = extendedFab;
    this.feedPager = feedPager;
    // feedPagerContainer is never looked up; it is the root, so it and getRoot() return the same
    // object.
    this.feedPagerContainer = root;
    this.feedTabLayout = feedTabLayout;
    this.largeToolbar = largeToolbar;
    this.toolbar = toolbar;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return root;
  }

  public static FeedTabsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the view is added on the next line when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.feed_tabs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Every view is required; the first missing one is reported by its resource name. */
  public static FeedTabsBinding bind(View view) {
    // ids and the views[0] to views[6] casts below are matched by position. Inserting, removing or
    // reordering an id needs the same change to the indices, or a view is cast to the wrong type.
    // For example, views[4] is whatever R.id.feedTabs found, and it is cast to FeedTabLayout.
    int[] ids = {R.id.feedTabsAppBar, R.id.feedTabsBackground, R.id.extendedFab, R.id.feedPager,
        R.id.feedTabs, R.id.largeToolbar, R.id.feedTabsToolbar};
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      // The throw happens inside the loop, so lookups after the first missing id are not made;
      // with feedPager and feedTabs both absent, only feedPager is reported.
      views[i] = androidx.viewbinding.ViewBindings.findChildViewById(view, ids[i]);
      if (views[i] == null) {
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(ids[i])));
      }
    }
    // The root is cast to CoordinatorLayout and each found view to its field type, except
    // views[1], which stays a View; a view of another type throws ClassCastException.
    return new FeedTabsBinding((CoordinatorLayout) view, (AppBarLayout) views[0], views[1],
        (ExtendedFloatingActionButton) views[2], (ViewPager2) views[3], (FeedTabLayout) views[4],
        (CollapsingToolbarLayout) views[5], (Toolbar) views[6]);
  }
}
