/*
 * Binds a CoordinatorLayout screen with an app bar, a toolbar, a swipe-to-refresh wrapper, a
 * RecyclerView list, a progress bar and an empty-state layout. inflate builds it from
 * ResourceIds2.x0 and passes the result to bind. bind looks up six children in a fixed order and
 * takes the root as container. It then either returns a binding with every field set or throws,
 * naming the first missing child. The binding holds references only; showing or hiding the list,
 * progress bar and empty state happens outside it.
 */
package app.ui.binding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.di.ResourceIds;
import app.di.ResourceIds2;

public final class RefreshableListBinding3 implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final CoordinatorLayout container;

  @NonNull
  public final RelativeLayout emptyState;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final SwipeRefreshLayout refresh;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Arguments follow the field order. container is passed separately from rootView even though
   * both are the root.
   */
  private RefreshableListBinding3(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull CoordinatorLayout container,
      @NonNull RelativeLayout emptyState, @NonNull RecyclerView list,
      @NonNull ProgressBar progress, @NonNull SwipeRefreshLayout refresh,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.container = container;
    this.emptyState = emptyState;
    this.list = list;
    this.progress = progress;
    this.refresh = refresh;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RefreshableListBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater set layout params without
    // attaching the view. When parent is null, the root gets no params from it.
    View root = inflater.inflate(ResourceIds2.x0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RefreshableListBinding3 bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = ResourceIds.i0;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      // The cast comes right after the first lookup, so a root that is not a CoordinatorLayout
      // fails with ClassCastException before the other five lookups run.
      CoordinatorLayout container = (CoordinatorLayout) rootView;

      id = ResourceIds.b4;
      RelativeLayout emptyState = ViewBindings.findChildViewById(rootView, id);
      if (emptyState == null) {
        break missingId;
      }

      id = ResourceIds.U8;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = ResourceIds.Pb;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = ResourceIds.Yb;
      SwipeRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = ResourceIds.Fc;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new RefreshableListBinding3((CoordinatorLayout) rootView, appBar, container,
          emptyState, list, progress, refresh, toolbar);
    }
    // For example, a layout without the refresh view passes the first four lookups and leaves with
    // id equal to ResourceIds.Yb. The message then carries that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
