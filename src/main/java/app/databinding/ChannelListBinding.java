/*
 * Finds the channel_list layout's views once and keeps typed references to them. The title bar is
 * kept as a nested Header pair rather than a binding class of its own. bind looks the views up in
 * order (header, toolbar, container, refresh layout, list, button) and throws a
 * NullPointerException naming the first id that is missing.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.welleno.android.core.ui.R;

/**
 * Binding of channel_list: the included title bar, the list under its refresh layout, and the
 * create button.
 */
public final class ChannelListBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Both views of the title bar, grouped so callers reach the toolbar through header.
   */
  @NonNull
  public final Header header;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final SwipeRefreshLayout swipeToRefresh;

  @NonNull
  public final RecyclerView itemList;

  @NonNull
  public final ExtendedFloatingActionButton extendedFab;

  /** The included app_bar_toolbar: its app bar is the root. */
  public static final class Header {
    @NonNull
    public final AppBarLayout appbar;

    @NonNull
    public final Toolbar toolbar;

    /**
     * Private: built only in bind, after both views are found.
     */
    private Header(@NonNull AppBarLayout appbar, @NonNull Toolbar toolbar) {
      this.appbar = appbar;
      this.toolbar = toolbar;
    }
  }

  private ChannelListBinding(@NonNull CoordinatorLayout rootView, @NonNull Header header,
      @NonNull RelativeLayout container, @NonNull SwipeRefreshLayout swipeToRefresh,
      @NonNull RecyclerView itemList, @NonNull ExtendedFloatingActionButton extendedFab) {
    this.rootView = rootView;
    this.header = header;
    this.container = container;
    this.swipeToRefresh = swipeToRefresh;
    this.itemList = itemList;
    this.extendedFab = extendedFab;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChannelListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added only when asked; with attachToParent true a null parent makes
    // addView throw.
    View root = inflater.inflate(R.layout.channel_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChannelListBinding bind(@NonNull View rootView) {
    // Tracks the lookup in progress, so the throw below names the view that was missing.
    int id;
    missingId: {
      id = R.id.header;
      // The app bar is found under the header id; the toolbar is then searched only inside that
      // app bar, so a view with the toolbar id elsewhere in the tree isn't matched.
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(appbar, id);
      if (toolbar == null) {
        break missingId;
      }
      id = R.id.container;
      RelativeLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }
      id = R.id.swipeToRefresh;
      SwipeRefreshLayout swipeToRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeToRefresh == null) {
        break missingId;
      }
      id = R.id.itemList;
      RecyclerView itemList = ViewBindings.findChildViewById(rootView, id);
      if (itemList == null) {
        break missingId;
      }
      id = R.id.extendedFab;
      ExtendedFloatingActionButton extendedFab = ViewBindings.findChildViewById(rootView, id);
      if (extendedFab == null) {
        break missingId;
      }
      // The root must be a CoordinatorLayout or this cast throws; Header is made here only after
      // both of its views passed their checks.
      return new ChannelListBinding((CoordinatorLayout) rootView, new Header(appbar, toolbar),
          container, swipeToRefresh, itemList, extendedFab);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
