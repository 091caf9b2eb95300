/*
 * Binds activity_empty_list, a CoordinatorLayout root holding an app bar, an empty-state view,
 * header and footer list items and a nested app-bar actions view. inflate builds the root
 * detached, adds it to parent only when asked and then calls bind, which checks each child in turn
 * and throws on the first one absent. The nested view is wrapped by AppBarActionsBinding, so its
 * own children come as a separate binding.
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
import app.di.R;

public final class EmptyListBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final CoordinatorLayout container;

  @NonNull
  public final EmptyState emptyState;

  @NonNull
  public final GenericListItemView footer;

  @NonNull
  public final GenericListItemView header;

  @NonNull
  public final AppBarActionsBinding toolbar;

  private EmptyListBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull CoordinatorLayout container, @NonNull EmptyState emptyState,
      @NonNull GenericListItemView footer, @NonNull GenericListItemView header,
      @NonNull AppBarActionsBinding toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.container = container;
    this.emptyState = emptyState;
    this.footer = footer;
    this.header = header;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent fails at addView with NullPointerException. False
    // leaves the root unattached for the caller to place.
    View root = inflater.inflate(R.layout.activity_empty_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyListBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing one is reported by its id.
    int id;
    missingId: {
      // footer is looked up first, so when several children are missing the message names footer.
      id = R.id.footer;
      GenericListItemView footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.appBarActions;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar field holds this AppBarActionsBinding, built from the view with id
      // appBarActions. Whatever its bind throws propagates unchanged.
      AppBarActionsBinding toolbarBinding = AppBarActionsBinding.bind(toolbar);

      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      // The cast sits between lookups: a non-CoordinatorLayout root with footer, appBarActions and
      // appBar present throws ClassCastException here.
      CoordinatorLayout container = (CoordinatorLayout) rootView;

      id = R.id.emptyState;
      EmptyState emptyState = ViewBindings.findChildViewById(rootView, id);
      if (emptyState == null) {
        break missingId;
      }

      id = R.id.header;
      GenericListItemView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      return new EmptyListBinding((CoordinatorLayout) rootView, appBar, container, emptyState,
          footer, header, toolbarBinding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
