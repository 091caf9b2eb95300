/*
 * Binds a CoordinatorLayout screen made of an app bar, a RecyclerView list and a header that
 * carries its own binding. inflate builds the tree from ResourceIds2.y0 and passes it to bind.
 * bind finds the header first and wraps it in AppBarTitleButtonBinding, then finds the app bar and
 * the list. The root also serves as container.
 */
package app.ui.binding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.binding3.AppBarTitleButtonBinding;
import app.di.ResourceIds;
import app.di.ResourceIds2;

public final class RecyclerListBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final CoordinatorLayout container;

  @NonNull
  public final RecyclerView list;

  /**
   * This holds a nested binding object rather than a raw view; bind builds it from the header
   * child.
   */
  @NonNull
  public final AppBarTitleButtonBinding searchHeader;

  private RecyclerListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarTitleButtonBinding searchHeader, @NonNull AppBarLayout appBar,
      @NonNull CoordinatorLayout container, @NonNull RecyclerView list) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.container = container;
    this.list = list;
    this.searchHeader = searchHeader;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ResourceIds2.y0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = ResourceIds.a0;
      // This is typed as a plain View because it goes straight to AppBarTitleButtonBinding.bind.
      // The null check comes first, so an absent header is reported here with ResourceIds.a0
      // rather than inside that call.
      View searchHeader = ViewBindings.findChildViewById(rootView, id);
      if (searchHeader == null) {
        break missingId;
      }
      AppBarTitleButtonBinding binding_searchHeader = AppBarTitleButtonBinding.bind(searchHeader);

      id = ResourceIds.i0;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      // container is the root itself, so container and getRoot() return the same
      // CoordinatorLayout.
      CoordinatorLayout container = (CoordinatorLayout) rootView;

      id = ResourceIds.na;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      return new RecyclerListBinding((CoordinatorLayout) rootView, binding_searchHeader, appBar,
          container, list);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
