/*
 * Binds a swipe-to-refresh list layout with an included toolbar header under a CoordinatorLayout
 * root. inflate builds the tree detached and hands it to bind. bind checks header, recyclerView
 * and refreshLayout in that order and throws NullPointerException naming the first id it cannot
 * resolve.
 */
package app.binding2;

import directory.ui.LayoutIds;
import directory.ui.ViewIds;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.binding3.AppBarToolbarBinding;

public final class RefreshListBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarToolbarBinding header;

  /**
   * Same object as rootView; bind sets it from the cast root.
   */
  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  private RefreshListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarToolbarBinding header, @NonNull CoordinatorLayout coordinator,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.header = header;
    this.coordinator = coordinator;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * parent is required to be non-null, even though it is added to only when attachToParent is
   * true.
   */
  @NonNull
  public static RefreshListBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.refresh_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RefreshListBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = ViewIds.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // The header is wrapped by AppBarToolbarBinding before the list views are looked up, so its
      // own children are resolved first.
      AppBarToolbarBinding binding_header = AppBarToolbarBinding.bind(header);

      // A root of any other type causes ClassCastException here, after the header has already been
      // bound.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = ViewIds.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ViewIds.refreshLayout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      return new RefreshListBinding((CoordinatorLayout) rootView, binding_header, coordinator,
          recyclerView, refreshLayout);
    }
    // id is the one left by the failed lookup; with refreshLayout missing, the message names the
    // resource behind ViewIds.refreshLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
