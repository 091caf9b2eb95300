/*
 * Gathers the twelve required children of a collapsing-header screen under a CoordinatorLayout
 * root into one holder of final fields. inflate builds the tree from
 * ResourceIds2.collapsing_header_layout and always routes through bind. bind checks each child in
 * a fixed sequence and constructs the holder only after the last check succeeds. The root is
 * exposed twice, through getRoot and as contentCoordinator, and both refer to the same view.
 */
package app.ui.binding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.di.ResourceIds;
import app.di.ResourceIds2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public final class CollapsingHeaderBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppCompatButton actionButton;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ImageView bannerImage;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final CoordinatorLayout contentCoordinator;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final View divider;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Parameter order follows the lookups and differs from the field order. Several parameters share
   * a type (two RelativeLayouts, two TextViews, two CoordinatorLayouts), so a swapped argument
   * compiles and binds the wrong view.
   */
  private CollapsingHeaderBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageView bannerImage, @NonNull RelativeLayout contentLayout,
      @NonNull RelativeLayout headerLayout, @NonNull RecyclerView recyclerView,
      @NonNull AppBarLayout appBar, @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull Toolbar toolbar, @NonNull AppCompatButton actionButton,
      @NonNull TextView titleText, @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull TextView subtitleText, @NonNull View divider,
      @NonNull CoordinatorLayout contentCoordinator) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.appBar = appBar;
    this.bannerImage = bannerImage;
    this.collapsingToolbar = collapsingToolbar;
    this.contentCoordinator = contentCoordinator;
    this.contentLayout = contentLayout;
    this.divider = divider;
    this.headerLayout = headerLayout;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CollapsingHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated detached, with parent used only for LayoutParams. With attachToParent
    // true, a null parent makes addView throw a NullPointerException.
    View root = inflater.inflate(ResourceIds2.collapsing_header_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CollapsingHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view and reports its resource name.
    int id;
    // Each step assigns id before its lookup, so when a check breaks out, id names exactly the
    // child that failed. With twelve sequential checks, a layout lacking both header_toolbar and
    // header_divider reports header_toolbar.
    missingId: {
      id = ResourceIds.banner_image;
      ImageView bannerImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (bannerImage == null) {
        break missingId;
      }

      id = ResourceIds.content_layout;
      RelativeLayout contentLayout = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = ResourceIds.header_layout;
      RelativeLayout headerLayout = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = ResourceIds.recycler_view;
      RecyclerView recyclerView = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The app bar, toolbar and action button use header_ prefixed ids, while the title and
      // subtitle use the plain ResourceIds.title_text and subtitle_text entries.
      id = ResourceIds.header_app_bar;
      AppBarLayout appBar = (AppBarLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = ResourceIds.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar =
          (CollapsingToolbarLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = ResourceIds.header_toolbar;
      Toolbar toolbar = (Toolbar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = ResourceIds.header_action_button;
      AppCompatButton actionButton = (AppCompatButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = ResourceIds.title_text;
      TextView titleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ResourceIds.refresh_layout;
      SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = ResourceIds.subtitle_text;
      TextView subtitleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = ResourceIds.header_divider;
      // The divider is kept as a plain View, so any view type with this id satisfies the check;
      // only its presence is tested.
      View divider = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The root cast comes after every child check, so a root that is not a CoordinatorLayout
      // fails with ClassCastException only once all children are found. The same reference is then
      // passed as both rootView and contentCoordinator.
      CoordinatorLayout contentCoordinator = (CoordinatorLayout) rootView;

      return new CollapsingHeaderBinding(contentCoordinator, bannerImage, contentLayout,
          headerLayout, recyclerView, appBar, collapsingToolbar, toolbar, actionButton, titleText,
          refreshLayout, subtitleText, divider, contentCoordinator);
    }
    // This is reached only through a break, which always follows a null lookup, so id holds the id
    // of the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
