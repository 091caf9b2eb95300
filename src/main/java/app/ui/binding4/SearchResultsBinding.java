/*
 * Binds the search_results layout. inflate inflates it without attaching, adds it to the parent if
 * asked, then calls bind. bind looks up four children by id in a fixed order, with a cast of the
 * root to CoordinatorLayout between the first and second lookup. It returns the binding only when
 * every lookup found a view; otherwise it throws a NullPointerException naming the first missing
 * id.
 */
package app.ui.binding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.di.R;

import com.welleno.android.feature.bottombanner.BottomBanner;
import com.welleno.android.ui.search.SearchAppBarLayout;

public final class SearchResultsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final BottomBanner bottomBanner;

  /**
   * Same object as the root returned by getRoot.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final RecyclerView resultsList;

  @NonNull
  public final SearchAppBarLayout searchAppBar;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  private SearchResultsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull BottomBanner bottomBanner, @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull RecyclerView resultsList, @NonNull SearchAppBarLayout searchAppBar,
      @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.bottomBanner = bottomBanner;
    this.coordinatorLayout = coordinatorLayout;
    this.resultsList = resultsList;
    this.searchAppBar = searchAppBar;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchResultsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params here; attaching is the separate step
    // below.
    View root = inflater.inflate(R.layout.search_results, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchResultsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.bottom_banner;
      BottomBanner bottomBanner = ViewBindings.findChildViewById(rootView, id);
      if (bottomBanner == null) {
        break missingId;
      }

      // The cast comes after the bottom_banner lookup. A missing bottom_banner is therefore
      // reported before a wrong root type would raise ClassCastException.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.results_list;
      RecyclerView resultsList = ViewBindings.findChildViewById(rootView, id);
      if (resultsList == null) {
        break missingId;
      }

      id = R.id.search_app_bar;
      SearchAppBarLayout searchAppBar = ViewBindings.findChildViewById(rootView, id);
      if (searchAppBar == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      // If swipe_refresh is the only missing view, the three earlier lookups succeed and the
      // message names swipe_refresh.
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      return new SearchResultsBinding((CoordinatorLayout) rootView, bottomBanner, coordinatorLayout,
          resultsList, searchAppBar, swipeRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
