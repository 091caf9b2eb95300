/*
 * Binds one inflated layout into typed fields: an included title-button bar, an app bar, a
 * recycler and a swipe-refresh container, all under a CoordinatorLayout root. inflate creates the
 * layout and hands it to bind. bind looks up each child by id and throws as soon as one is
 * missing, so a returned binding holds non-null views.
 */
package app.ui.binding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import app.binding3.AppBarTitleButtonBinding;
import app.di.ResourceIds;
import app.di.ResourceIds2;

/**
 * The constructor is private, so instances come only from bind or inflate, and the views stay
 * fixed for the binding's life.
 */
public final class AppBarRecyclerBinding implements ViewBinding {
  private final CoordinatorLayout root;

  public final AppBarTitleButtonBinding included;

  public final AppBarLayout appBar;

  /**
   * Holds the same object as the root returned by getRoot. It comes from casting the bound view,
   * not from a lookup.
   */
  public final CoordinatorLayout coordinator;

  public final RecyclerView recycler;

  public final SwipeRefreshLayout swipeRefresh;

  private AppBarRecyclerBinding(
      CoordinatorLayout root,
      AppBarTitleButtonBinding included,
      AppBarLayout appBar,
      CoordinatorLayout coordinator,
      RecyclerView recycler,
      SwipeRefreshLayout swipeRefresh
  ) {
    this.root = root;
    this.included = included;
    this.appBar = appBar;
    this.coordinator = coordinator;
    this.recycler = recycler;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return root;
  }

  public static AppBarRecyclerBinding bind(View view) {
    View viewOfIncluded;
    int viewId = ResourceIds.appBarTitleButton;
    // The lookup searches only the children of view and never view itself. A layout that put this
    // id on the root would therefore fail here.
    viewOfIncluded = ViewBindings.findChildViewById(view, viewId);
    if (viewOfIncluded == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
    }
    // The found view is wrapped by the included layout's own binding, so any checks that binding
    // makes run as part of this call.
    AppBarTitleButtonBinding includedBinding = AppBarTitleButtonBinding.bind(viewOfIncluded);
    viewId = ResourceIds.appBar;
    AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(view, viewId);
    if (appBar == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
    }
    // This cast runs after two lookups. A root that is not a CoordinatorLayout throws
    // ClassCastException here, even though those lookups succeeded.
    CoordinatorLayout coordinator = (CoordinatorLayout) view;
    viewId = ResourceIds.recycler;
    RecyclerView recycler = (RecyclerView) ViewBindings.findChildViewById(view, viewId);
    if (recycler == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
    }
    viewId = ResourceIds.swipeRefresh;
    SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) ViewBindings.findChildViewById(view, viewId);
    if (swipeRefresh == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
    }
    return new AppBarRecyclerBinding(
      (CoordinatorLayout) view,
      includedBinding,
      appBar,
      coordinator,
      recycler,
      swipeRefresh
    );
  }

  public static AppBarRecyclerBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but attachToRoot false lets the inflater take layout params from
    // parent without adding the view. Adding happens only when attachToParent is true, and a null
    // parent with true throws at addView.
    View root = inflater.inflate(ResourceIds2.appBarRecycler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
