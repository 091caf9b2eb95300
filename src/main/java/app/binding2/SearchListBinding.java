/*
 * Provides typed access to a search list layout: an included search bar header, app bar, results
 * list, two separators, a section title, a search field and a list item, all under a
 * CoordinatorLayout root. inflate creates the tree unattached and passes it to bind. bind resolves
 * the children in a fixed order and throws a NullPointerException naming the first missing id.
 * Several fields are named differently from the ids and constructor parameters that fill them, so
 * the mapping is set by constructor argument position, not by name.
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

import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.welleno.android.core.ui.EditText;
import com.welleno.android.core.ui.GenericListItemView;
import com.welleno.android.core.ui.ListSeparator;

import app.binding3.AppBarActionsBinding;

public final class SearchListBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Bound from the view at ViewIds.header and wrapped by AppBarActionsBinding.
   */
  @NonNull
  public final AppBarActionsBinding searchBar;

  @NonNull
  public final AppBarLayout appbar;

  /**
   * Receives the constructor's recyclerView argument, which is the view found under
   * ViewIds.searchRecyclerView.
   */
  @NonNull
  public final RecyclerView complianceManagers;

  @NonNull
  public final ListSeparator separator1;

  /**
   * Receives the coordinator argument, which is the root itself, so container and rootView are the
   * same object.
   */
  @NonNull
  public final CoordinatorLayout container;

  /**
   * Found under ViewIds.sectionTitle.
   */
  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final EditText searchEdit;

  @NonNull
  public final ListSeparator separator2;

  @NonNull
  public final GenericListItemView item;

  /**
   * Arguments are assigned by position: appBar goes to appbar, recyclerView to complianceManagers
   * and coordinator to container.
   */
  private SearchListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarActionsBinding searchBar, @NonNull AppBarLayout appBar,
      @NonNull RecyclerView recyclerView, @NonNull ListSeparator separator1,
      @NonNull CoordinatorLayout coordinator, @NonNull AppCompatTextView title,
      @NonNull EditText searchEdit, @NonNull ListSeparator separator2,
      @NonNull GenericListItemView item) {
    this.rootView = rootView;
    this.searchBar = searchBar;
    this.appbar = appBar;
    this.complianceManagers = recyclerView;
    this.separator1 = separator1;
    this.container = coordinator;
    this.title = title;
    this.searchEdit = searchEdit;
    this.separator2 = separator2;
    this.item = item;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returning the inflated root rather than parent depends on attaching being false here; parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(LayoutIds.search_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchListBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = ViewIds.header;
      View searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }
      AppBarActionsBinding binding_searchBar = AppBarActionsBinding.bind(searchBar);

      id = ViewIds.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = ViewIds.searchRecyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ViewIds.separator1;
      ListSeparator separator1 = ViewBindings.findChildViewById(rootView, id);
      if (separator1 == null) {
        break missingId;
      }

      // The cast comes after four lookups, so a missing header, appBar, list or separator1 is
      // reported before a wrong root type raises ClassCastException.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = ViewIds.sectionTitle;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = ViewIds.searchEdit;
      EditText searchEdit = ViewBindings.findChildViewById(rootView, id);
      if (searchEdit == null) {
        break missingId;
      }

      id = ViewIds.separator2;
      ListSeparator separator2 = ViewBindings.findChildViewById(rootView, id);
      if (separator2 == null) {
        break missingId;
      }

      id = ViewIds.item;
      GenericListItemView item = ViewBindings.findChildViewById(rootView, id);
      if (item == null) {
        break missingId;
      }

      return new SearchListBinding((CoordinatorLayout) rootView, binding_searchBar, appBar,
          recyclerView, separator1, coordinator, title, searchEdit, separator2, item);
    }
    // id keeps the failed lookup; with separator2 missing, for example, the message names that
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
