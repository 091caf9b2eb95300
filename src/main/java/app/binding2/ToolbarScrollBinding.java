/*
 * Holds typed references into a scrolling screen with a toolbar title, back button, floating
 * action button and a content column inside a NestedScrollView, rooted at a CoordinatorLayout.
 * inflate creates the tree detached, optionally attaches it, then calls bind. bind resolves six
 * children in order and either returns a complete instance or throws a NullPointerException naming
 * the first absent id. The root is cast, not looked up, and fills both getRoot and coordinator.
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
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class ToolbarScrollBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ImageButton backButton;

  /**
   * Same instance as rootView.
   */
  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final LinearLayout contentLayout;

  /**
   * Found under ViewIds.contentScrollView.
   */
  @NonNull
  public final NestedScrollView scrollView;

  private ToolbarScrollBinding(@NonNull CoordinatorLayout rootView, @NonNull TextView title,
      @NonNull AppBarLayout appBar, @NonNull ImageButton backButton,
      @NonNull CoordinatorLayout coordinator, @NonNull FloatingActionButton fab,
      @NonNull LinearLayout contentLayout, @NonNull NestedScrollView scrollView) {
    this.rootView = rootView;
    this.title = title;
    this.appBar = appBar;
    this.backButton = backButton;
    this.coordinator = coordinator;
    this.fab = fab;
    this.contentLayout = contentLayout;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarScrollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that the layout root comes back instead of parent; parent still supplies
    // layout parameters and may be null only when attachToParent is false.
    View root = inflater.inflate(LayoutIds.toolbar_scroll, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarScrollBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = ViewIds.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = ViewIds.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = ViewIds.backButton;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      // ClassCastException is thrown here if the root is not a CoordinatorLayout; title, appBar
      // and backButton are checked before this cast.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = ViewIds.fab;
      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = ViewIds.contentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = ViewIds.contentScrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // rootView is passed twice, once as the private root and once as coordinator.
      return new ToolbarScrollBinding((CoordinatorLayout) rootView, title, appBar, backButton,
          coordinator, fab, contentLayout, scrollView);
    }
    // id is the last one assigned before the break; if only contentLayout is missing, the message
    // names the resource behind ViewIds.contentLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
