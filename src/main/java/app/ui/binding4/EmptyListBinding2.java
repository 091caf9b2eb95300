/*
 * Binds the empty-list screen: a CoordinatorLayout root holding an app bar, two
 * GenericListItemView rows and an EmptyState view. inflate loads the layout and then calls bind,
 * which resolves each child by ID and wraps the app bar content view in an AppBarActionsBinding.
 * The root is stored both as root and as container.
 */
package app.ui.binding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.binding3.AppBarActionsBinding;
import app.di.ResourceIds;
import app.di.ResourceIds2;

import com.google.android.material.appbar.AppBarLayout;
import com.welleno.android.core.ui.EmptyState;
import com.welleno.android.core.ui.GenericListItemView;

public final class EmptyListBinding2 implements androidx.viewbinding.ViewBinding {
  private final CoordinatorLayout root;

  public final GenericListItemView listItemTop;

  /**
   * Nested binding over the view with the appBarContent ID, so the header's own children are
   * reached through it.
   */
  public final AppBarActionsBinding header;

  public final AppBarLayout appBar;

  public final CoordinatorLayout container;

  public final EmptyState emptyState;

  public final GenericListItemView listItemBottom;

  private EmptyListBinding2(CoordinatorLayout root, GenericListItemView listItemTop,
      AppBarActionsBinding header, AppBarLayout appBar, CoordinatorLayout container,
      EmptyState emptyState, GenericListItemView listItemBottom) {
    this.root = root;
    this.listItemTop = listItemTop;
    this.header = header;
    this.appBar = appBar;
    this.container = container;
    this.emptyState = emptyState;
    this.listItemBottom = listItemBottom;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return root;
  }

  /**
   * This three-argument inflate is the only inflate here. With attachToParent true the parent must
   * be non-null, because addView is called on it.
   */
  public static EmptyListBinding2 inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(ResourceIds2.emptyListScreen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static EmptyListBinding2 bind(View rootView) {
    int id;
    missingId: {
      id = ResourceIds.listItemTop;
      GenericListItemView listItemTop = (GenericListItemView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (listItemTop == null) {
        break missingId;
      }
      id = ResourceIds.appBarContent;
      View header = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // The header's nested binding is created as soon as its view is found, before the remaining
      // lookups run.
      AppBarActionsBinding binding_header = AppBarActionsBinding.bind(header);
      id = ResourceIds.appBar;
      AppBarLayout appBar = (AppBarLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
      // The root itself is the container, so it is cast rather than looked up, and at this point
      // id still holds the app bar ID.
      CoordinatorLayout container = (CoordinatorLayout) rootView;

      id = ResourceIds.emptyState;
      EmptyState emptyState = (EmptyState) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (emptyState == null) {
        break missingId;
      }
      id = ResourceIds.listItemBottom;
      GenericListItemView listItemBottom = (GenericListItemView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (listItemBottom == null) {
        break missingId;
      }
      // container and root are the same object.
      return new EmptyListBinding2(container, listItemTop, binding_header, appBar, container, emptyState, listItemBottom);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
