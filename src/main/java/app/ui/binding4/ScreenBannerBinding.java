/*
 * Binds the screen_banner layout, a CoordinatorLayout screen that combines an app bar, a
 * collapsing toolbar, two toolbars, a blink image, a tab strip with a ViewPager, a content frame,
 * a floating action button and a bottom banner. inflate creates the tree. bind resolves ten
 * children by id in a fixed order, reuses the root as the coordinator, and hands everything to the
 * private constructor. A single absent child stops binding with an exception naming that child, so
 * every id listed here must exist in the layout.
 */
package app.ui.binding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.welleno.android.core.ui.image.BlinkImageViewImpl;
import com.welleno.android.core.ui.tab.TabLayout;
import com.welleno.android.feature.bottombanner.BottomBanner;

import app.di.ResourceIds;
import app.di.ResourceIds2;

public final class ScreenBannerBinding implements androidx.viewbinding.ViewBinding {
  private final CoordinatorLayout root;

  public final AppBarLayout appBar;

  public final BottomBanner banner;

  public final CollapsingToolbarLayout collapsingToolbar;

  /**
   * This is the same object as root; bind assigns it from a second cast.
   */
  public final CoordinatorLayout coordinator;

  public final FloatingActionButton fab;

  public final Toolbar toolbar;

  public final BlinkImageViewImpl blinkImage;

  public final FrameLayout frameLayout;

  public final TabLayout tabLayout;

  public final ViewPager viewPager;

  /**
   * This is a separate Toolbar from toolbar, bound from the secondary_toolbar id.
   */
  public final Toolbar secondaryToolbar;

  private ScreenBannerBinding(CoordinatorLayout rootView, AppBarLayout appBar,
      BottomBanner banner, CollapsingToolbarLayout collapsingToolbar,
      CoordinatorLayout coordinator, FloatingActionButton fab,
      Toolbar toolbar, BlinkImageViewImpl blinkImage,
      FrameLayout frameLayout, TabLayout tabLayout,
      ViewPager viewPager, Toolbar secondaryToolbar) {
    this.root = rootView;
    this.appBar = appBar;
    this.banner = banner;
    this.collapsingToolbar = collapsingToolbar;
    this.coordinator = coordinator;
    this.fab = fab;
    this.toolbar = toolbar;
    this.blinkImage = blinkImage;
    this.frameLayout = frameLayout;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
    this.secondaryToolbar = secondaryToolbar;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return root;
  }

  public static ScreenBannerBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached so it keeps parent's layout params, and it is attached only on
    // request. A null parent is allowed only when attachToParent is false.
    View root = inflater.inflate(ResourceIds2.screen_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ScreenBannerBinding bind(View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // Lookups stop at the first null. If both banner and fab are absent, the error names banner
      // because it is checked earlier.
      id = ResourceIds.appBar;
      AppBarLayout appBar = (AppBarLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = ResourceIds.banner;
      BottomBanner banner = (BottomBanner) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = ResourceIds.collapsingToolbar;
      CollapsingToolbarLayout collapsingToolbar = (CollapsingToolbarLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      // The root is cast before fab and the rest are looked up, so a root that is not a
      // CoordinatorLayout throws ClassCastException ahead of any later missing-view error.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = ResourceIds.fab;
      FloatingActionButton fab = (FloatingActionButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = ResourceIds.toolbar;
      Toolbar toolbar = (Toolbar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // This uses the blink_image id, which differs from the frame_blink_image and
      // card_blink_image ids used by the other bindings in this package.
      id = ResourceIds.blink_image;
      BlinkImageViewImpl blinkImage = (BlinkImageViewImpl) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (blinkImage == null) {
        break missingId;
      }

      id = ResourceIds.frameLayout;
      FrameLayout frameLayout = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = ResourceIds.tabLayout;
      TabLayout tabLayout = (TabLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = ResourceIds.viewPager;
      ViewPager viewPager = (ViewPager) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = ResourceIds.secondary_toolbar;
      Toolbar secondaryToolbar = (Toolbar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (secondaryToolbar == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameters. The two Toolbar arguments are
      // the only adjacent pair sharing a type, so swapping them would still compile and silently
      // exchange the fields.
      return new ScreenBannerBinding((CoordinatorLayout) rootView, appBar, banner,
          collapsingToolbar, coordinator, fab, toolbar, blinkImage, frameLayout, tabLayout,
          viewPager, secondaryToolbar);
    }
    // id names the first lookup that returned null, converted to its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
