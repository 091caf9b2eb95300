/*
 * Gives typed access to a list-items screen under a CoordinatorLayout root: a header wrapped in
 * its own binding, two list items each with a text label, a separator, an app bar and an
 * empty-state view. inflate creates the layout without attaching it, adds it to parent when asked
 * and passes it to bind. bind resolves the children in a fixed sequence and returns the binding
 * only when all eight lookups succeed. The first failure becomes a NullPointerException carrying
 * that view's resource name.
 */
package app.ui.binding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.welleno.android.core.ui.EmptyState;
import com.welleno.android.core.ui.GenericListItemView;
import com.welleno.android.core.ui.ListSeparator;

import app.binding3.AppBarTitleButtonBinding;
import app.di.ResourceIds;
import app.di.ResourceIds2;

public final class ListItemsScreenBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * This is a nested binding built from the header child, so the header's inner views are reached
   * through it rather than directly.
   */
  @NonNull
  public final AppBarTitleButtonBinding header;

  @NonNull
  public final GenericListItemView firstItem;

  @NonNull
  public final AppCompatTextView firstLabel;

  @NonNull
  public final AppBarLayout appBar;

  /**
   * This is not a separate view: bind passes the cast root for both this field and rootView.
   */
  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final GenericListItemView secondItem;

  @NonNull
  public final AppCompatTextView secondLabel;

  @NonNull
  public final ListSeparator separator;

  @NonNull
  public final EmptyState emptyState;

  private ListItemsScreenBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarTitleButtonBinding header, @NonNull GenericListItemView firstItem,
      @NonNull AppCompatTextView firstLabel, @NonNull AppBarLayout appBar,
      @NonNull CoordinatorLayout coordinator, @NonNull GenericListItemView secondItem,
      @NonNull AppCompatTextView secondLabel, @NonNull ListSeparator separator,
      @NonNull EmptyState emptyState) {
    this.rootView = rootView;
    this.header = header;
    this.firstItem = firstItem;
    this.firstLabel = firstLabel;
    this.appBar = appBar;
    this.coordinator = coordinator;
    this.secondItem = secondItem;
    this.secondLabel = secondLabel;
    this.separator = separator;
    this.emptyState = emptyState;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemsScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ResourceIds2.listItemsScreen, parent, false);
    // parent is used here only when attachToParent is true. With false, the returned root has no
    // parent until the caller adds it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemsScreenBinding bind(@NonNull View rootView) {
    int id;
    // Leaves the block with the id of the first view that is missing.
    missingId: {
      id = ResourceIds.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // The nested binding is built before firstItem is looked up, so an exception from
      // AppBarTitleButtonBinding.bind comes before any later missing id.
      AppBarTitleButtonBinding binding_header = AppBarTitleButtonBinding.bind(header);

      id = ResourceIds.firstItem;
      GenericListItemView firstItem = ViewBindings.findChildViewById(rootView, id);
      if (firstItem == null) {
        break missingId;
      }

      id = ResourceIds.firstLabel;
      AppCompatTextView firstLabel = ViewBindings.findChildViewById(rootView, id);
      if (firstLabel == null) {
        break missingId;
      }

      id = ResourceIds.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      // The root is cast instead of searched for, since findChildViewById looks only at rootView's
      // descendants. A root that is not a CoordinatorLayout throws ClassCastException here, after
      // header, firstItem, firstLabel and appBar were already found.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = ResourceIds.secondItem;
      GenericListItemView secondItem = ViewBindings.findChildViewById(rootView, id);
      if (secondItem == null) {
        break missingId;
      }

      id = ResourceIds.secondLabel;
      AppCompatTextView secondLabel = ViewBindings.findChildViewById(rootView, id);
      if (secondLabel == null) {
        break missingId;
      }

      id = ResourceIds.separator;
      ListSeparator separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = ResourceIds.emptyState;
      EmptyState emptyState = ViewBindings.findChildViewById(rootView, id);
      if (emptyState == null) {
        break missingId;
      }

      return new ListItemsScreenBinding(coordinator, binding_header, firstItem, firstLabel,
          appBar, coordinator, secondItem, secondLabel, separator, emptyState);
    }
    // id holds the last value assigned before the break. With only separator missing, the message
    // names the separator id, not emptyState, which was never reached.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
