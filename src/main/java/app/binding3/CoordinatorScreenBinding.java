/*
 * Builds the picker screen's binding from a fresh inflation or from an existing coordinator root.
 * bind walks the seven required children in a fixed order and turns the search bar into a nested
 * PickerAppBarBinding as soon as it is found. It leaves the labelled block at the first absent
 * view, so the error names that view. Once all are found the root is cast once and passed twice,
 * since the coordinator field and getRoot() are the same view.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welleno.android.core.ui.R;
import com.welleno.android.core.ui.Toggle;

/**
 * Binding for picker_screen: the picker's app bar, search field, list toggle, chip row, list
 * container (in the input container, where a picker may add a field above it) and progress
 * indicator. coordinator is the root itself.
 */
public final class CoordinatorScreenBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * The same object as rootView, which getRoot() also returns.
   */
  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final PickerAppBarBinding searchBar;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final Toggle toggleGroup;

  @NonNull
  public final RecyclerView chipRecycler;

  @NonNull
  public final RelativeLayout inputContainer;

  @NonNull
  public final FrameLayout listContainer;

  @NonNull
  public final ProgressBar shareProgress;

  private CoordinatorScreenBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout coordinator, @NonNull PickerAppBarBinding searchBar,
      @NonNull SearchView searchView, @NonNull Toggle toggleGroup,
      @NonNull RecyclerView chipRecycler, @NonNull RelativeLayout inputContainer,
      @NonNull FrameLayout listContainer, @NonNull ProgressBar shareProgress) {
    this.rootView = rootView;
    this.coordinator = coordinator;
    this.searchBar = searchBar;
    this.searchView = searchView;
    this.toggleGroup = toggleGroup;
    this.chipRecycler = chipRecycler;
    this.inputContainer = inputContainer;
    this.listContainer = listContainer;
    this.shareProgress = shareProgress;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoordinatorScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent for layout params only; the flag alone decides attaching, and a true
    // flag needs a non-null parent.
    View root = inflater.inflate(R.layout.picker_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoordinatorScreenBinding bind(@NonNull View rootView) {
    // id holds the lookup that failed, so the message names the missing view.
    int id;
    missingId: {
      id = R.id.search_bar;
      // The search bar is looked up as a plain View and handed to PickerAppBarBinding.bind, which
      // builds the nested binding over it; that happens before the remaining lookups, and the
      // nested binding is discarded if one of them then fails.
      View searchBarView = ViewBindings.findChildViewById(rootView, id);
      if (searchBarView == null) {
        break missingId;
      }
      PickerAppBarBinding searchBar = PickerAppBarBinding.bind(searchBarView);

      id = R.id.search_view;
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.toggle_group;
      Toggle toggleGroup = ViewBindings.findChildViewById(rootView, id);
      if (toggleGroup == null) {
        break missingId;
      }

      id = R.id.chip_recycler;
      RecyclerView chipRecycler = ViewBindings.findChildViewById(rootView, id);
      if (chipRecycler == null) {
        break missingId;
      }

      id = R.id.inputContainer;
      RelativeLayout inputContainer = ViewBindings.findChildViewById(rootView, id);
      if (inputContainer == null) {
        break missingId;
      }

      id = R.id.list_container;
      FrameLayout listContainer = ViewBindings.findChildViewById(rootView, id);
      if (listContainer == null) {
        break missingId;
      }

      id = R.id.share_progress;
      ProgressBar shareProgress = ViewBindings.findChildViewById(rootView, id);
      if (shareProgress == null) {
        break missingId;
      }

      // The cast comes after every lookup, so a root of the wrong type shows as a
      // ClassCastException only when all children exist; the single cast object fills both
      // rootView and coordinator.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;
      return new CoordinatorScreenBinding(coordinator, coordinator, searchBar, searchView,
          toggleGroup, chipRecycler, inputContainer, listContainer, shareProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
