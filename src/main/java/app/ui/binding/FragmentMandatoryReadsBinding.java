/*
 * Gives typed access to the fragment_mandatory_reads layout. inflate builds the tree and calls
 * bind, which finds five required children by id and then the included toolbar view. That view is
 * passed to ToolbarBackTitleBinding.bind, which returns the back button and title. The root fills
 * both rootView and wrapper, so getRoot() and wrapper return the same CoordinatorLayout. A missing
 * child makes bind throw a NullPointerException naming its id.
 */
package app.ui.binding;

import app.ui.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Wraps fragment_mandatory_reads: the app bar with its back-button toolbar, the refreshable folder
 * list and the error view with its retry button. Every child is required; wrapper is the root.
 */
public final class FragmentMandatoryReadsBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final LinearLayout errorView;

  @NonNull
  public final RecyclerView folderRecycler;

  @NonNull
  public final Button retryButton;

  @NonNull
  public final SwipeRefreshLayout swipeToRefresh;

  @NonNull
  public final ToolbarBackTitleBinding toolbar;

  @NonNull
  public final CoordinatorLayout wrapper;

  private FragmentMandatoryReadsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull LinearLayout errorView,
      @NonNull RecyclerView folderRecycler, @NonNull Button retryButton,
      @NonNull SwipeRefreshLayout swipeToRefresh, @NonNull ToolbarBackTitleBinding toolbar,
      @NonNull CoordinatorLayout wrapper) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.errorView = errorView;
    this.folderRecycler = folderRecycler;
    this.retryButton = retryButton;
    this.swipeToRefresh = swipeToRefresh;
    this.toolbar = toolbar;
    this.wrapper = wrapper;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMandatoryReadsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only supplies layout params; the view is added on the
    // next line when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_mandatory_reads, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMandatoryReadsBinding bind(@NonNull View rootView) {
    // The first required child that is missing is named in the exception.
    int id;
    // Each lookup first stores its id, so a break leaves the id of the absent view for the message
    // below. The order appbar, errorView, folderRecycler, retryButton, swipeToRefresh, toolbar
    // decides which one is named when several are absent.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = (AppBarLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.errorView;
      LinearLayout errorView = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.folderRecycler;
      RecyclerView folderRecycler = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (folderRecycler == null) {
        break missingId;
      }

      id = R.id.retryButton;
      Button retryButton = (Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      id = R.id.swipeToRefresh;
      SwipeRefreshLayout swipeToRefresh = (SwipeRefreshLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (swipeToRefresh == null) {
        break missingId;
      }

      // The included toolbar carries its own binding.
      id = R.id.toolbar;
      View toolbar = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar view itself was found, so a failure in this nested bind throws from there and
      // names backButton or title, not toolbar.
      ToolbarBackTitleBinding bindingToolbar = ToolbarBackTitleBinding.bind(toolbar);

      // No lookup is made for wrapper: it is the root cast to CoordinatorLayout, and the cast
      // throws ClassCastException if the root has another type.
      CoordinatorLayout wrapper = (CoordinatorLayout) rootView;

      return new FragmentMandatoryReadsBinding((CoordinatorLayout) rootView, appbar, errorView,
          folderRecycler, retryButton, swipeToRefresh, bindingToolbar, wrapper);
    }
    // Resolves whichever id the break left behind into its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
