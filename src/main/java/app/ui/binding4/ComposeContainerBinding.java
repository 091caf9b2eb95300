/*
 * Wraps a frame layout that hosts a Compose view, so callers get both as typed fields. inflate
 * loads the container layout and hands its root to bind, which casts the root and requires one
 * child by id.
 */
package app.ui.binding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.di.ResourceIds;
import app.di.ResourceIds2;

public final class ComposeContainerBinding implements ViewBinding {
  private final FrameLayout rootView;

  /**
   * Same object as the root view, exposed under a second name.
   */
  public final FrameLayout frame;

  public final ComposeView composeView;

  private ComposeContainerBinding(FrameLayout rootView, FrameLayout frame, ComposeView composeView) {
    this.rootView = rootView;
    this.frame = frame;
    this.composeView = composeView;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static ComposeContainerBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(ResourceIds2.composeContainer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ComposeContainerBinding bind(View rootView) {
    // A missing required child jumps to the error below.
    int id;
    missingId: {
      // Casting first means a root that is not a FrameLayout throws ClassCastException before any
      // child lookup.
      FrameLayout frame = (FrameLayout) rootView;

      id = ResourceIds.composeContainerView;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      return new ComposeContainerBinding((FrameLayout) rootView, frame, composeView);
    }
    // Reached only through the break, when id still holds the Compose view id; the message carries
    // its resource name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
