/*
 * Holds typed references to the views of an empty-list screen whose root is a CoordinatorLayout,
 * so callers reach them without repeated lookups. inflate builds the layout detached from parent
 * and hands it to bind. bind looks up five children in a fixed order and builds the binding only
 * when all are found. The first missing view ends the lookup and becomes a NullPointerException
 * naming that view's resource, so bind either returns a complete binding or none.
 */
package app.ui.binding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.welleno.android.core.ui.EmptyState;
import com.welleno.android.core.ui.GenericListItemView;

import app.binding3.AppBarActionsBinding;
import app.di.ResourceIds;
import app.di.ResourceIds2;

public final class EmptyListScreenBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final GenericListItemView firstItem;

  /**
   * This is a nested binding built over the app-bar content child, not the raw view.
   */
  @NonNull
  public final AppBarActionsBinding header;

  @NonNull
  public final AppBarLayout appBar;

  /**
   * This is the same object as rootView, because bind casts the root and passes it for both; there
   * is no separate coordinator child.
   */
  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final EmptyState emptyState;

  @NonNull
  public final GenericListItemView secondItem;

  private EmptyListScreenBinding(@NonNull CoordinatorLayout rootView,
      @NonNull GenericListItemView firstItem, @NonNull AppBarActionsBinding header,
      @NonNull AppBarLayout appBar, @NonNull CoordinatorLayout coordinator,
      @NonNull EmptyState emptyState, @NonNull GenericListItemView secondItem) {
    this.rootView = rootView;
    this.firstItem = firstItem;
    this.header = header;
    this.appBar = appBar;
    this.coordinator = coordinator;
    this.emptyState = emptyState;
    this.secondItem = secondItem;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyListScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from parent without adding
    // the view, so adding is done explicitly below and bind always gets the root it inflated.
    View root = inflater.inflate(ResourceIds2.emptyListScreen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyListScreenBinding bind(@NonNull View rootView) {
    int id;
    // Leaves the block with the id of the first view that is missing.
    missingId: {
      // The field names differ from their ids. firstItem is bound from listItemTop and secondItem
      // from listItemBottom, so error messages use those id names.
      id = ResourceIds.listItemTop;
      GenericListItemView firstItem = ViewBindings.findChildViewById(rootView, id);
      if (firstItem == null) {
        break missingId;
      }

      id = ResourceIds.appBarContent;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // The wrap runs right after the lookup, so anything AppBarActionsBinding.bind throws
      // surfaces before appBar and the later ids are checked.
      AppBarActionsBinding binding_header = AppBarActionsBinding.bind(header);

      id = ResourceIds.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      // The root is cast rather than looked up because findChildViewById searches only below
      // rootView. A root that is not a CoordinatorLayout fails here with ClassCastException.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = ResourceIds.emptyState;
      EmptyState emptyState = ViewBindings.findChildViewById(rootView, id);
      if (emptyState == null) {
        break missingId;
      }

      id = ResourceIds.listItemBottom;
      GenericListItemView secondItem = ViewBindings.findChildViewById(rootView, id);
      if (secondItem == null) {
        break missingId;
      }

      return new EmptyListScreenBinding(coordinator, firstItem, binding_header, appBar,
          coordinator, emptyState, secondItem);
    }
    // This is reached only through a break, and id still holds the failing lookup. If both appBar
    // and emptyState are absent, the message names appBar, because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
