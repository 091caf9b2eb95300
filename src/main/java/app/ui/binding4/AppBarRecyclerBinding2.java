/*
 * Wraps an inflated coordinator layout that holds an app bar, a recycler view and a toolbar, and
 * exposes each as a typed field. inflate builds the tree from its layout resource and passes the
 * root to bind. bind finds each required child, throws naming the first one that is absent, and
 * only then builds the instance.
 */
package app.ui.binding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import app.di.ResourceIds;
import app.di.ResourceIds2;

public final class AppBarRecyclerBinding2 implements ViewBinding {
  @NonNull private final CoordinatorLayout rootView;

  @NonNull public final AppBarLayout appBar;

  @NonNull public final RecyclerView recyclerView;

  /**
   * Same object as rootView, because bind casts the root once for both parameters.
   */
  @NonNull public final CoordinatorLayout coordinator;

  @NonNull public final Toolbar toolbar;

  private AppBarRecyclerBinding2(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull RecyclerView recyclerView, @NonNull CoordinatorLayout coordinator,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.recyclerView = recyclerView;
    this.coordinator = coordinator;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppBarRecyclerBinding2 inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the new layout root instead of parent, so bind
    // always gets the inflated root; attaching is then done by hand.
    View root = inflater.inflate(ResourceIds2.appBarRecycler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppBarRecyclerBinding2 bind(@NonNull View rootView) {
    // A missing child view breaks out with the id that was looked up last.
    int id;
    // Every break follows an assignment to id, so id is definitely assigned when it is read after
    // the block.
    missingId: {
      id = ResourceIds.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = ResourceIds.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast comes after two lookups, so a missing app bar or recycler is reported before a
      // root of the wrong type throws ClassCastException.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = ResourceIds.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new AppBarRecyclerBinding2((CoordinatorLayout) rootView, appBar, recyclerView,
          coordinator, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
