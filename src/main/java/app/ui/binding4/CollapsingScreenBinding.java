/*
 * Finds the views of a collapsing-toolbar screen once and keeps them in final fields. inflate
 * creates the layout without attaching it, adds it to the parent if asked, then passes the new
 * root to bind. bind looks up each child id through ViewLookup in a fixed order and builds the
 * binding only when every view is present; otherwise it throws naming the first missing id. The
 * root view must itself be a CoordinatorLayout, which serves as both getRoot() and container.
 */
package app.ui.binding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.welleno.android.core.ui.FABWithMenu;
import com.welleno.android.core.ui.image.BlinkImageViewImpl;

import app.binding.BindingRoot;
import app.binding.ViewLookup;
import app.di.ResourceIds;
import app.di.ResourceIds2;

public final class CollapsingScreenBinding implements BindingRoot {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final BlinkImageViewImpl heroImage;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final View backgroundColorView;

  @NonNull
  public final CoordinatorLayout container;

  @NonNull
  public final FABWithMenu fabMenu;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Holds the same CoordinatorLayout as container, since bind passes the cast root for both;
   * getRoot() returns it.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final SwipeRefreshLayout swipeToRefresh;

  @NonNull
  public final Toolbar toolbar;

  private CollapsingScreenBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull View content,
      @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull CoordinatorLayout coordinator,
      @NonNull FABWithMenu menu, @NonNull BlinkImageViewImpl blinkImage,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBar;
    this.backgroundColorView = content;
    this.collapsingToolbar = collapsingToolbar;
    this.container = coordinator;
    this.fabMenu = menu;
    this.heroImage = blinkImage;
    this.recyclerView = recyclerView;
    this.swipeToRefresh = swipeRefresh;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CollapsingScreenBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; after a break it still holds the id that failed,
    // which the error message then names.
    int id;
    // Any null lookup breaks out of this labeled block to the throw below, so only a complete set
    // of views reaches the constructor. Views are checked in the order written here; for example,
    // if both the app bar and the toolbar are absent, the message names the app bar id because it
    // is checked first.
    missingId: {
      id = ResourceIds.collapsingAppBar;
      AppBarLayout appBar = (AppBarLayout) ViewLookup.findChild(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = ResourceIds.collapsingContent;
      View content = ViewLookup.findChild(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = ResourceIds.collapsingToolbar;
      CollapsingToolbarLayout collapsingToolbar =
          (CollapsingToolbarLayout) ViewLookup.findChild(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      // No lookup here: the root itself is used as the coordinator, and the cast throws
      // ClassCastException if the root is another view type.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = ResourceIds.fabMenu;
      FABWithMenu menu = (FABWithMenu) ViewLookup.findChild(rootView, id);
      if (menu == null) {
        break missingId;
      }

      id = ResourceIds.headerImage;
      BlinkImageViewImpl blinkImage = (BlinkImageViewImpl) ViewLookup.findChild(rootView, id);
      if (blinkImage == null) {
        break missingId;
      }

      id = ResourceIds.recyclerView;
      RecyclerView recyclerView = (RecyclerView) ViewLookup.findChild(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ResourceIds.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) ViewLookup.findChild(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = ResourceIds.toolbar;
      Toolbar toolbar = (Toolbar) ViewLookup.findChild(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new CollapsingScreenBinding(coordinator, appBar, content, collapsingToolbar,
          coordinator, menu, blinkImage, recyclerView, swipeRefresh, toolbar);
    }
    // Reached only through a break; turns the failing numeric id into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static CollapsingScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets the parent supply layout params without adding the
    // view; the explicit addView below attaches it only when attachToParent is true.
    View root = inflater.inflate(ResourceIds2.collapsingScreen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the new root, so this layout's root must be a CoordinatorLayout that contains
    // every required id.
    return bind(root);
  }
}
