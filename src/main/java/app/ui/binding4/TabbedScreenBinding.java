/*
 * Binds a tabbed screen with a header title and subtitle, a back button in an app bar, a tab strip
 * and a pager on a CoordinatorLayout root. inflate loads the layout and hands its root to bind,
 * which finds each child by id in order and throws a NullPointerException naming the first one it
 * cannot find.
 */
package app.ui.binding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.di.ResourceIds;
import app.di.ResourceIds2;

import com.google.android.material.appbar.AppBarLayout;
import com.welleno.android.core.ui.tab.TabLayout;

public final class TabbedScreenBinding implements ViewBinding {
  private final CoordinatorLayout rootView;

  public final TextView titleText;

  public final TextView subtitleText;

  public final AppBarLayout appBar;

  public final ImageButton backButton;

  /**
   * Same CoordinatorLayout as rootView.
   */
  public final CoordinatorLayout coordinator;

  /**
   * Not the Material component TabLayout; the import comes from a separate UI package.
   */
  public final TabLayout tabs;

  public final ViewPager pager;

  private TabbedScreenBinding(CoordinatorLayout rootView, TextView titleText, TextView subtitleText,
      AppBarLayout appBar, ImageButton backButton, CoordinatorLayout coordinator, TabLayout tabs,
      ViewPager pager) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.appBar = appBar;
    this.backButton = backButton;
    this.coordinator = coordinator;
    this.tabs = tabs;
    this.pager = pager;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  public static TabbedScreenBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The layout is inflated detached and added afterwards only when attachToParent is true.
    View root = inflater.inflate(ResourceIds2.tabbedScreen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TabbedScreenBinding bind(View rootView) {
    // Each required child is looked up in turn; a missing one jumps to the error below.
    int id;
    missingId: {
      // Title and subtitle come from headerTitle and headerSubtitle, ids distinct from those used
      // by the other bindings here.
      id = ResourceIds.headerTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ResourceIds.headerSubtitle;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = ResourceIds.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = ResourceIds.backButton;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      // Taken between backButton and tabs; a wrong root type throws ClassCastException here, so
      // tabs and pager are never checked.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = ResourceIds.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = ResourceIds.pager;
      ViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      return new TabbedScreenBinding((CoordinatorLayout) rootView, titleText, subtitleText, appBar,
          backButton, coordinator, tabs, pager);
    }
    // For example, if the back button is missing, the pager is never looked up and the message
    // names the backButton id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
