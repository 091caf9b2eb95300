/*
 * Binds a CoordinatorLayout screen that carries an app bar, header and content layouts, an image,
 * a RecyclerView, a SwipeRefreshLayout, a retry button, and title and subtitle texts. inflate
 * loads the layout and hands the root to bind. bind resolves the children by ID in a fixed order,
 * wraps the app bar content view in an AppBarTitleButtonBinding exposed as toolbar, and stores the
 * root twice, as root and as container. A missing child aborts binding with a NullPointerException
 * naming its resource name.
 */
package app.ui.binding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.binding3.AppBarTitleButtonBinding;
import app.di.ResourceIds;
import app.di.ResourceIds2;

import com.google.android.material.appbar.AppBarLayout;

public final class RecyclerScreenBinding3 implements androidx.viewbinding.ViewBinding {
  private final CoordinatorLayout root;

  /**
   * This is not a Toolbar view but a nested binding over the view with the appBarContent ID, and
   * its children are reached through this object.
   */
  public final AppBarTitleButtonBinding toolbar;

  public final AppBarLayout appBar;

  public final ImageView image;

  public final RelativeLayout headerLayout;

  public final RelativeLayout contentLayout;

  public final RecyclerView list;

  public final AppCompatButton retryButton;

  public final TextView titleText;

  public final SwipeRefreshLayout refreshLayout;

  public final TextView subtitleText;

  /**
   * Same object as the root, set from the cast in bind.
   */
  public final CoordinatorLayout container;

  private RecyclerScreenBinding3(CoordinatorLayout root, AppBarTitleButtonBinding toolbar,
      AppBarLayout appBar, ImageView image, RelativeLayout headerLayout,
      RelativeLayout contentLayout, RecyclerView list, AppCompatButton retryButton,
      TextView titleText, SwipeRefreshLayout refreshLayout, TextView subtitleText,
      CoordinatorLayout container) {
    this.root = root;
    this.toolbar = toolbar;
    this.appBar = appBar;
    this.image = image;
    this.headerLayout = headerLayout;
    this.contentLayout = contentLayout;
    this.list = list;
    this.retryButton = retryButton;
    this.titleText = titleText;
    this.refreshLayout = refreshLayout;
    this.subtitleText = subtitleText;
    this.container = container;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return root;
  }

  /**
   * The inflater gets parent only to build layout params for the new root. Attaching happens
   * through addView, so parent must be non-null when attachToParent is true.
   */
  public static RecyclerScreenBinding3 inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(ResourceIds2.recyclerScreen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RecyclerScreenBinding3 bind(View rootView) {
    int id;
    missingId: {
      // This is the first lookup. If this view is missing, the error names appBarContent and no
      // later lookups run.
      id = ResourceIds.appBarContent;
      View toolbar = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The nested binding is built as soon as the header view is found, before the remaining
      // children are checked.
      AppBarTitleButtonBinding binding_toolbar = AppBarTitleButtonBinding.bind(toolbar);
      id = ResourceIds.appBar;
      AppBarLayout appBar = (AppBarLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
      id = ResourceIds.image;
      ImageView image = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }
      id = ResourceIds.headerLayout;
      RelativeLayout headerLayout = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }
      id = ResourceIds.contentLayout;
      RelativeLayout contentLayout = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }
      id = ResourceIds.list;
      RecyclerView list = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }
      id = ResourceIds.retryButton;
      AppCompatButton retryButton = (AppCompatButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }
      id = ResourceIds.titleText;
      TextView titleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }
      id = ResourceIds.refreshLayout;
      SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }
      id = ResourceIds.subtitleText;
      TextView subtitleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }
      // The root is cast last, after every lookup has succeeded. A wrong root type therefore
      // yields a ClassCastException only when all children exist; otherwise the missing-view error
      // is thrown first.
      CoordinatorLayout container = (CoordinatorLayout) rootView;

      return new RecyclerScreenBinding3((CoordinatorLayout) rootView, binding_toolbar, appBar, image,
          headerLayout, contentLayout, list, retryButton, titleText, refreshLayout, subtitleText,
          container);
    }
    // id still holds the ID from the failed lookup. For instance, if the views from list through
    // retryButton are found but titleText is not, the message ends with the titleText resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
