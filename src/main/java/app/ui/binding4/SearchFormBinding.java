/*
 * Binds activity_search_form, a CoordinatorLayout root, to fields for its title, app bar, close
 * button, floating action button, two text fields and scroll view. inflate builds the root without
 * attaching it, adds it to parent on request, then calls bind. bind finds each child in a fixed
 * order and throws, naming the first one absent. rootView and container are the same object.
 */
package app.ui.binding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.welleno.android.core.ui.EditText;

import app.di.R;

public final class SearchFormBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final CoordinatorLayout container;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final EditText filterField;

  @NonNull
  public final EditText queryField;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView titleView;

  private SearchFormBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull ImageButton closeButton, @NonNull CoordinatorLayout container,
      @NonNull FloatingActionButton fab, @NonNull EditText filterField, @NonNull EditText queryField,
      @NonNull NestedScrollView scrollView, @NonNull TextView titleView) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.closeButton = closeButton;
    this.container = container;
    this.fab = fab;
    this.filterField = filterField;
    this.queryField = queryField;
    this.scrollView = scrollView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, since the add happens through parent.addView
    // after inflation.
    View root = inflater.inflate(R.layout.activity_search_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchFormBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      // The closeButton field is filled from the backButton id, so a missing view is reported as
      // backButton.
      id = R.id.backButton;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      // The cast follows three lookups, so a wrong root type only shows up as ClassCastException
      // once title, app bar and back button are found.
      CoordinatorLayout container = (CoordinatorLayout) rootView;

      id = R.id.fab;
      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      // The scrollView field comes from the formScrollView id.
      id = R.id.formScrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // filterField is checked before queryField, so if both are absent the message names
      // filterField.
      id = R.id.filterField;
      EditText filterField = ViewBindings.findChildViewById(rootView, id);
      if (filterField == null) {
        break missingId;
      }

      id = R.id.queryField;
      EditText queryField = ViewBindings.findChildViewById(rootView, id);
      if (queryField == null) {
        break missingId;
      }

      // Both EditText arguments share a type, so swapping filterField and queryField here would
      // compile but bind each field to the other view.
      return new SearchFormBinding((CoordinatorLayout) rootView, appBar, closeButton, container,
          fab, filterField, queryField, scrollView, titleView);
    }
    // id holds whichever lookup broke out, e.g. fab when only the floating action button is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
