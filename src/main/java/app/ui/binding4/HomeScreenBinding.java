/*
 * Binds a home screen under a CoordinatorLayout root: a collapsing app bar, background color and
 * image views, a bottom banner, a Compose host, a paged feed with its tab layout, and an included
 * toolbar. bind runs one lookup per required child id in a fixed order and throws a
 * NullPointerException with the id's resource name at the first one absent. It wraps the included
 * toolbar view in its own BlinkToolbarBinding. inflate creates the layout, optionally attaches it,
 * and delegates to bind, so both paths apply the same checks.
 */
package app.ui.binding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.platform.ComposeView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.welleno.android.core.ui.image.BlinkImageViewImpl;
import com.welleno.android.core.ui.tab.FeedTabLayout;
import com.welleno.android.feature.bottombanner.BottomBanner;

import app.di.ResourceIds;
import app.di.ResourceIds2;

/**
 * Only bind can create instances, and every public field is final and non-null once bind returns.
 */
public final class HomeScreenBinding implements ViewBinding {
  private final CoordinatorLayout root;

  public final AppBarLayout appBarLayout;

  public final View backgroundColorView;

  public final BlinkImageViewImpl backgroundImageView;

  public final BottomBanner bottomBanner;

  public final CollapsingToolbarLayout collapsingToolbar;

  public final ComposeView composeView;

  public final ViewPager2 feedPager;

  /**
   * Same object as the root returned by getRoot.
   */
  public final CoordinatorLayout feedPagerContainer;

  public final FeedTabLayout feedTabLayout;

  public final BlinkToolbarBinding included;

  /**
   * The order here must match the call in bind. With eleven parameters, a swapped argument can
   * still compile: root and feedPagerContainer share a type, and backgroundColorView accepts any
   * View.
   */
  private HomeScreenBinding(
      CoordinatorLayout root,
      AppBarLayout appBarLayout,
      View backgroundColorView,
      BlinkImageViewImpl backgroundImageView,
      BottomBanner bottomBanner,
      CollapsingToolbarLayout collapsingToolbar,
      ComposeView composeView,
      ViewPager2 feedPager,
      CoordinatorLayout feedPagerContainer,
      FeedTabLayout feedTabLayout,
      BlinkToolbarBinding included
  ) {
    this.root = root;
    this.appBarLayout = appBarLayout;
    this.backgroundColorView = backgroundColorView;
    this.backgroundImageView = backgroundImageView;
    this.bottomBanner = bottomBanner;
    this.collapsingToolbar = collapsingToolbar;
    this.composeView = composeView;
    this.feedPager = feedPager;
    this.feedPagerContainer = feedPagerContainer;
    this.feedTabLayout = feedTabLayout;
    this.included = included;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return root;
  }

  public static HomeScreenBinding bind(View view) {
    AppBarLayout appBarLayout;
    int viewId = ResourceIds.homeAppBar;
    // The field type is inferred from the generic return. A child of another class under this id
    // throws ClassCastException at the assignment instead of reaching the null check.
    appBarLayout = ViewBindings.findChildViewById(view, viewId);
    if (appBarLayout == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
    }
    View backgroundColorView;
    viewId = ResourceIds.homeOverlay;
    // Typed as plain View, so any kind of view under this id passes; only its absence is checked.
    backgroundColorView = ViewBindings.findChildViewById(view, viewId);
    if (backgroundColorView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
    }
    BlinkImageViewImpl backgroundImageView;
    viewId = ResourceIds.blinkImage;
    backgroundImageView = ViewBindings.findChildViewById(view, viewId);
    if (backgroundImageView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
    }
    BottomBanner bottomBanner;
    viewId = ResourceIds.bottomBanner;
    bottomBanner = ViewBindings.findChildViewById(view, viewId);
    if (bottomBanner == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
    }
    CollapsingToolbarLayout collapsingToolbar;
    viewId = ResourceIds.collapsingToolbar;
    collapsingToolbar = ViewBindings.findChildViewById(view, viewId);
    if (collapsingToolbar == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
    }
    ComposeView composeView;
    viewId = ResourceIds.composeView;
    composeView = ViewBindings.findChildViewById(view, viewId);
    if (composeView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
    }
    ViewPager2 feedPager;
    viewId = ResourceIds.feedPager;
    feedPager = ViewBindings.findChildViewById(view, viewId);
    if (feedPager == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
    }
    CoordinatorLayout feedPagerContainer;
    // feedPagerContainer is the root, not a child. The lookup only searches below the view, so the
    // root is cast instead. This cast comes after seven lookups, so a root that is not a
    // CoordinatorLayout fails only at this point.
    feedPagerContainer = (CoordinatorLayout) view;
    viewId = ResourceIds.feedTabs;
    // Unlike the lookups above, this one casts explicitly. The effect is the same
    // ClassCastException on a type mismatch.
    FeedTabLayout feedTabLayout = (FeedTabLayout) ViewBindings.findChildViewById(view, viewId);
    if (feedTabLayout == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
    }
    View viewOfIncluded;
    viewId = ResourceIds.blinkToolbar;
    viewOfIncluded = ViewBindings.findChildViewById(view, viewId);
    if (viewOfIncluded == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
    }
    // The included toolbar view is handed to BlinkToolbarBinding.bind. Any failure there surfaces
    // from this call only after every other child here has been found.
    BlinkToolbarBinding includedBinding = BlinkToolbarBinding.bind(viewOfIncluded);
    // The root is cast again here. It already passed the same cast above, so it cannot fail at
    // this point.
    return new HomeScreenBinding(
      (CoordinatorLayout) view,
      appBarLayout,
      backgroundColorView,
      backgroundImageView,
      bottomBanner,
      collapsingToolbar,
      composeView,
      feedPager,
      feedPagerContainer,
      feedTabLayout,
      includedBinding
    );
  }

  public static HomeScreenBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets the inflater use parent for layout params only. A
    // null parent with attachToParent true throws at addView.
    View root = inflater.inflate(ResourceIds2.homeScreen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
