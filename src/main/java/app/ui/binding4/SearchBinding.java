/*
 * Binds a CoordinatorLayout search screen. It holds an app bar with a collapsing toolbar, a custom
 * search bar, a header with its own binding, a tab strip with a ViewPager2, a results view, a
 * progress bar, an empty-state text and an actions row. inflate builds it from ResourceIds2.w and
 * passes it to bind. bind resolves twelve children by id in a fixed order and wraps one of them in
 * a nested binding. Either every field is set or bind throws with the first missing id.
 */
package app.ui.binding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.welleno.android.core.ui.tab.TabLayout;
import com.welleno.android.ui.search.SearchAppBarLayout;
import com.welleno.android.ui.search.recent.SearchResultsView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.di.ResourceIds;
import app.di.ResourceIds2;

public final class SearchBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final CoordinatorLayout container;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final RelativeLayout content;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final LinearLayout actions;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final SearchResultsView results;

  @NonNull
  public final SearchAppBarLayout searchBar;

  /**
   * This is a BlinkToolbarBinding from this package, built in bind from the header child rather
   * than stored as a view.
   */
  @NonNull
  public final BlinkToolbarBinding searchHeader;

  @NonNull
  public final TabLayout tabs;

  /**
   * Several parameters share a type, such as rootView and container. Swapping positions in the
   * call from bind would still compile but bind views to the wrong fields.
   */
  private SearchBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull CoordinatorLayout container,
      @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull RelativeLayout content,
      @NonNull View divider, @NonNull TextView emptyText, @NonNull LinearLayout actions,
      @NonNull ViewPager2 pager, @NonNull ProgressBar progress,
      @NonNull SearchResultsView results, @NonNull SearchAppBarLayout searchBar,
      @NonNull BlinkToolbarBinding searchHeader, @NonNull TabLayout tabs) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.container = container;
    this.collapsingToolbar = collapsingToolbar;
    this.content = content;
    this.divider = divider;
    this.emptyText = emptyText;
    this.actions = actions;
    this.pager = pager;
    this.progress = progress;
    this.results = results;
    this.searchBar = searchBar;
    this.searchHeader = searchHeader;
    this.tabs = tabs;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The view is attached only after inflation, so bind runs on the new root whether or not it is
    // added to parent.
    View root = inflater.inflate(ResourceIds2.w, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = ResourceIds.a0;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      // container is the root cast after the app bar lookup. A wrong root type fails here with
      // ClassCastException.
      CoordinatorLayout container = (CoordinatorLayout) rootView;

      id = ResourceIds.J6;
      // The header is found as a plain View, and its null check runs before
      // BlinkToolbarBinding.bind. An absent header is therefore reported with ResourceIds.J6 from
      // this method.
      View searchHeader = ViewBindings.findChildViewById(rootView, id);
      if (searchHeader == null) {
        break missingId;
      }
      BlinkToolbarBinding binding_searchHeader = BlinkToolbarBinding.bind(searchHeader);

      id = ResourceIds.N6;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = ResourceIds.P6;
      RelativeLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = ResourceIds.F7;
      LinearLayout actions = ViewBindings.findChildViewById(rootView, id);
      if (actions == null) {
        break missingId;
      }

      id = ResourceIds.I7;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = ResourceIds.J9;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = ResourceIds.fb;
      SearchAppBarLayout searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      id = ResourceIds.pb;
      SearchResultsView results = ViewBindings.findChildViewById(rootView, id);
      if (results == null) {
        break missingId;
      }

      id = ResourceIds.wb;
      // A bare View here means any view type with this id is accepted; no class check can fail.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = ResourceIds.ac;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = ResourceIds.pd;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      return new SearchBinding((CoordinatorLayout) rootView, appBar, container, collapsingToolbar,
          content, divider, emptyText, actions, pager, progress, results, searchBar,
          binding_searchHeader, tabs);
    }
    // For example, with tabs missing, the ten lookups before it pass and id is ResourceIds.ac, so
    // the exception names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
