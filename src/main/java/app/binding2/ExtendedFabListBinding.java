/*
 * Provides typed references into a swipe-to-refresh list layout that has an extended floating
 * action button and an included toolbar header under a CoordinatorLayout root. inflate creates the
 * tree detached, adds it to parent on request and passes it to bind. bind resolves header,
 * extendedFab, the list, its container and the refresh layout in that order. Any absent child
 * stops binding with a NullPointerException that names the resource.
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
import android.widget.RelativeLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import app.binding3.AppBarToolbarBinding;

public final class ExtendedFabListBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarToolbarBinding header;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final ExtendedFloatingActionButton extendedFab;

  /**
   * Looked up under ViewIds.itemsRecyclerView, not an id named after the field.
   */
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Looked up under ViewIds.listContainer.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  private ExtendedFabListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarToolbarBinding header, @NonNull CoordinatorLayout coordinator,
      @NonNull ExtendedFloatingActionButton extendedFab, @NonNull RecyclerView recyclerView,
      @NonNull RelativeLayout container, @NonNull SwipeRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.header = header;
    this.coordinator = coordinator;
    this.extendedFab = extendedFab;
    this.recyclerView = recyclerView;
    this.container = container;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * parent is declared non-null; it is still given to inflate only for layout parameters, and it
   * is added to only when attachToParent is true.
   */
  @NonNull
  public static ExtendedFabListBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.extended_fab_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExtendedFabListBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = ViewIds.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // The header's children are bound through AppBarToolbarBinding right away, before the cast
      // to CoordinatorLayout and the remaining lookups.
      AppBarToolbarBinding binding_header = AppBarToolbarBinding.bind(header);

      // Fails with ClassCastException instead of NullPointerException if the root is another type;
      // coordinator and rootView end up as the same object.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = ViewIds.extendedFab;
      ExtendedFloatingActionButton extendedFab = ViewBindings.findChildViewById(rootView, id);
      if (extendedFab == null) {
        break missingId;
      }

      id = ViewIds.itemsRecyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ViewIds.listContainer;
      RelativeLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = ViewIds.refreshLayout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      return new ExtendedFabListBinding((CoordinatorLayout) rootView, binding_header, coordinator,
          extendedFab, recyclerView, container, refreshLayout);
    }
    // id holds the failed lookup; a missing list, for instance, leaves ViewIds.itemsRecyclerView
    // there, so that resource name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
