/*
 * Wraps the empty-state screen layout, exposing its app bar, empty-state view, the
 * CoordinatorLayout root and an included header bound through AppBarActionsBinding. bind checks
 * the header first, then appBar, then emptyState, and throws NullPointerException naming the first
 * id it cannot find. inflate only creates the tree and optionally attaches it before calling bind.
 */
package app.binding2;

import directory.ui.LayoutIds;
import directory.ui.ViewIds;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.welleno.android.core.ui.EmptyState;

import app.binding3.AppBarActionsBinding;

public final class EmptyStateScreenBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarActionsBinding header;

  @NonNull
  public final AppBarLayout appBar;

  /**
   * Alias of rootView, set from the cast root instead of an id lookup.
   */
  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final EmptyState emptyState;

  private EmptyStateScreenBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarActionsBinding header, @NonNull AppBarLayout appBar,
      @NonNull CoordinatorLayout coordinator, @NonNull EmptyState emptyState) {
    this.rootView = rootView;
    this.header = header;
    this.appBar = appBar;
    this.coordinator = coordinator;
    this.emptyState = emptyState;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyStateScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false keeps its layout parameters while returning the inflated
    // root; attachToParent true then requires a non-null parent.
    View root = inflater.inflate(LayoutIds.empty_state_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyStateScreenBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = ViewIds.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // Wrapped as soon as the header view exists, so the header's children are resolved before
      // appBar is checked.
      AppBarActionsBinding binding_header = AppBarActionsBinding.bind(header);

      id = ViewIds.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = ViewIds.emptyState;
      EmptyState emptyState = ViewBindings.findChildViewById(rootView, id);
      if (emptyState == null) {
        break missingId;
      }

      return new EmptyStateScreenBinding((CoordinatorLayout) rootView, binding_header, appBar,
          coordinator, emptyState);
    }
    // Only reached through a break; id is the last one assigned, so if appBar is missing the
    // message names the resource behind ViewIds.appBar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
