/*
 * Binds the recycler_screen layout, a CoordinatorLayout root with a title, an app bar, back and
 * action buttons, a RecyclerView and a content layout below it. inflate builds the tree, and bind
 * resolves six children by id. The root fills both the root and coordinator fields. After binding,
 * callers set up the list and the buttons through the public fields.
 */
package app.ui.binding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

import app.di.ResourceIds;
import app.di.ResourceIds2;

public final class RecyclerScreenBinding2 implements androidx.viewbinding.ViewBinding {
  private final CoordinatorLayout root;

  public final TextView titleView;

  public final AppBarLayout appBar;

  public final ImageButton backButton;

  /**
   * This is an alias of root, filled from a separate cast of rootView in bind.
   */
  public final CoordinatorLayout coordinator;

  public final RecyclerView recyclerView;

  public final RelativeLayout contentLayout;

  public final ImageButton actionButton;

  private RecyclerScreenBinding2(CoordinatorLayout rootView, TextView titleView,
      AppBarLayout appBar, ImageButton backButton,
      CoordinatorLayout coordinator, RecyclerView recyclerView,
      RelativeLayout contentLayout, ImageButton actionButton) {
    this.root = rootView;
    this.titleView = titleView;
    this.appBar = appBar;
    this.backButton = backButton;
    this.coordinator = coordinator;
    this.recyclerView = recyclerView;
    this.contentLayout = contentLayout;
    this.actionButton = actionButton;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return root;
  }

  public static RecyclerScreenBinding2 inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The screen is inflated detached so its root gets parent's layout params. parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(ResourceIds2.recycler_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RecyclerScreenBinding2 bind(View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // This order decides which id is reported: titleView, appBar, backButton, recyclerView,
      // contentLayout, then action_button.
      id = ResourceIds.titleView;
      TextView titleView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = ResourceIds.appBar;
      AppBarLayout appBar = (AppBarLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = ResourceIds.backButton;
      ImageButton backButton = (ImageButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      // The root doubles as coordinator and is cast before the later lookups run. A root of the
      // wrong type therefore throws ClassCastException before recyclerView is checked.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = ResourceIds.recyclerView;
      RecyclerView recyclerView = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ResourceIds.contentLayout;
      RelativeLayout contentLayout = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = ResourceIds.action_button;
      // This is the last lookup. If it fails, the error names action_button even though every
      // earlier view was found.
      ImageButton actionButton = (ImageButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      return new RecyclerScreenBinding2((CoordinatorLayout) rootView, titleView, appBar, backButton,
          coordinator, recyclerView, contentLayout, actionButton);
    }
    // getResourceName turns the numeric id into its package:type/name form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
