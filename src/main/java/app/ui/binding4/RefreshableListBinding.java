/*
 * Binds R.layout.refreshable_list, rooted at a CoordinatorLayout, to its list, floating action
 * button, progress bar and swipe-refresh container. inflate builds the tree unattached, optionally
 * adds it to parent, and passes the new root to bind. bind casts the root and then requires four
 * children in order.
 */
package app.ui.binding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import app.R;

public final class RefreshableListBinding implements ViewBinding {
  private final CoordinatorLayout root;

  /**
   * The same object as root, since bind passes the cast root twice.
   */
  public final CoordinatorLayout coordinator;

  /**
   * Looked up by R.id.items_list, not by a recycler id.
   */
  public final RecyclerView recyclerView;

  public final ExtendedFloatingActionButton fab;

  public final ProgressBar progressBar;

  public final SwipeRefreshLayout swipeRefresh;

  private RefreshableListBinding(CoordinatorLayout root, CoordinatorLayout coordinator,
      RecyclerView recyclerView, ExtendedFloatingActionButton fab, ProgressBar progressBar,
      SwipeRefreshLayout swipeRefresh) {
    this.root = root;
    this.coordinator = coordinator;
    this.recyclerView = recyclerView;
    this.fab = fab;
    this.progressBar = progressBar;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return root;
  }

  public static RefreshableListBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // false here, plus the addView below, keeps the view from being attached twice. parent can be
    // null only when attachToParent is false.
    View root = inflater.inflate(R.layout.refreshable_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RefreshableListBinding bind(View rootView) {
    // Every child view is required; the first missing id is reported below.
    int id;
    missingId: {
      // Casting before the lookups makes a root that is not a CoordinatorLayout fail with
      // ClassCastException instead of a missing-id message.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;
      id = R.id.items_list;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }
      id = R.id.fab;
      ExtendedFloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }
      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      id = R.id.swipe_refresh;
      // swipe_refresh is checked last, so if it and an earlier view are both absent, the message
      // names the earlier one.
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }
      return new RefreshableListBinding((CoordinatorLayout) rootView, coordinator, recyclerView, fab, progressBar, swipeRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
