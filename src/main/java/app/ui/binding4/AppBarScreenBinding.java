/*
 * Holds typed references to the views of the app_bar_screen layout, whose root is a
 * CoordinatorLayout with an app bar, a content frame and a secondary toolbar below it. inflate
 * builds the view tree and passes it to bind. bind finds each required child by id and hands them
 * to the private constructor. Callers reach the tree through getRoot and the public fields, and
 * the binding keeps no other state.
 */
package app.ui.binding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

import app.di.ResourceIds;
import app.di.ResourceIds2;

public final class AppBarScreenBinding implements androidx.viewbinding.ViewBinding {
  private final CoordinatorLayout root;

  public final AppBarLayout appBar;

  /**
   * This is the same object as root, exposed under its own field because bind casts rootView a
   * second time to fill it.
   */
  public final CoordinatorLayout coordinator;

  public final FrameLayout frameLayout;

  public final Toolbar toolbar;

  private AppBarScreenBinding(CoordinatorLayout rootView, AppBarLayout appBar,
      CoordinatorLayout coordinator, FrameLayout frameLayout,
      Toolbar toolbar) {
    this.root = rootView;
    this.appBar = appBar;
    this.coordinator = coordinator;
    this.frameLayout = frameLayout;
    this.toolbar = toolbar;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return root;
  }

  public static AppBarScreenBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached so it still gets layout params from parent, and it is attached
    // separately below. parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(ResourceIds2.app_bar_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AppBarScreenBinding bind(View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = ResourceIds.appBar;
      AppBarLayout appBar = (AppBarLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      // There is no lookup here because the root itself is the coordinator. If the layout root is
      // another type, this cast throws ClassCastException.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = ResourceIds.content_frame;
      FrameLayout frameLayout = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = ResourceIds.secondary_toolbar;
      Toolbar toolbar = (Toolbar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new AppBarScreenBinding((CoordinatorLayout) rootView, appBar, coordinator, frameLayout,
          toolbar);
    }
    // This line is reached only through a break. id still holds the lookup that returned null, so
    // if the app bar was found but the frame was not, the message names content_frame.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
