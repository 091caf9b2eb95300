/*
 * Gives typed access to the empty-state list layout: three list items, an empty-state view, a
 * scroll view and an included header, all under a CoordinatorLayout root. inflate builds the tree
 * unattached and delegates to bind, which resolves each child in a fixed order and stops at the
 * first one that is absent. The included header is not stored as a plain view. Its root is found
 * by ViewIds.header and wrapped in its own AppBarTitleButtonBinding, so callers reach its children
 * through includedHeader.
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
import androidx.core.widget.NestedScrollView;

import com.welleno.android.core.ui.EmptyState;
import com.welleno.android.core.ui.GenericListItemView;

import app.binding3.AppBarTitleButtonBinding;

public final class EmptyStateListBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final GenericListItemView item1;

  @NonNull
  public final AppBarTitleButtonBinding includedHeader;

  /**
   * Same object as rootView; bind assigns it from the cast root rather than from a lookup.
   */
  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final EmptyState emptyState;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final GenericListItemView item2;

  @NonNull
  public final GenericListItemView item3;

  private EmptyStateListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull GenericListItemView item1, @NonNull AppBarTitleButtonBinding includedHeader,
      @NonNull CoordinatorLayout coordinator, @NonNull EmptyState emptyState,
      @NonNull NestedScrollView scrollView, @NonNull GenericListItemView item2,
      @NonNull GenericListItemView item3) {
    this.rootView = rootView;
    this.item1 = item1;
    this.includedHeader = includedHeader;
    this.coordinator = coordinator;
    this.emptyState = emptyState;
    this.scrollView = scrollView;
    this.item2 = item2;
    this.item3 = item3;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyStateListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout parameters come from parent even though attaching is left to the explicit addView
    // below; parent may be null only when attachToParent is false.
    View root = inflater.inflate(LayoutIds.empty_state_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyStateListBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = ViewIds.item1;
      GenericListItemView item1 = ViewBindings.findChildViewById(rootView, id);
      if (item1 == null) {
        break missingId;
      }

      id = ViewIds.header;
      View includedHeader = ViewBindings.findChildViewById(rootView, id);
      if (includedHeader == null) {
        break missingId;
      }
      // The nested bind runs right after the header is found, before emptyState and the later
      // items are looked up.
      AppBarTitleButtonBinding binding_includedHeader = AppBarTitleButtonBinding.bind(includedHeader);

      // Throws ClassCastException when the root is any other type; this happens only after item1
      // and the header have resolved.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = ViewIds.emptyState;
      EmptyState emptyState = ViewBindings.findChildViewById(rootView, id);
      if (emptyState == null) {
        break missingId;
      }

      id = ViewIds.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = ViewIds.item2;
      GenericListItemView item2 = ViewBindings.findChildViewById(rootView, id);
      if (item2 == null) {
        break missingId;
      }

      id = ViewIds.item3;
      GenericListItemView item3 = ViewBindings.findChildViewById(rootView, id);
      if (item3 == null) {
        break missingId;
      }

      return new EmptyStateListBinding((CoordinatorLayout) rootView, item1,
          binding_includedHeader, coordinator, emptyState, scrollView, item2, item3);
    }
    // id still holds the lookup that failed, for example ViewIds.emptyState when only that view is
    // absent, so the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
