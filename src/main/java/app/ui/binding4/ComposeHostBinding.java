/*
 * Binds a host layout whose FrameLayout root carries a single Compose view, found by an id
 * distinct from the one the container binding uses. inflate loads the host layout and optionally
 * attaches it, and bind checks that the child exists before building the object.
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

public final class ComposeHostBinding implements ViewBinding {
  private final FrameLayout rootView;

  /**
   * Aliases rootView; both fields point at the same FrameLayout.
   */
  public final FrameLayout frame;

  public final ComposeView composeView;

  private ComposeHostBinding(FrameLayout rootView, FrameLayout frame, ComposeView composeView) {
    this.rootView = rootView;
    this.frame = frame;
    this.composeView = composeView;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * attachToParent true needs a non-null parent, since addView is called on it after inflating
   * detached.
   */
  public static ComposeHostBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(ResourceIds2.composeHost, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ComposeHostBinding bind(View rootView) {
    // A missing required child jumps to the error below.
    int id;
    missingId: {
      FrameLayout frame = (FrameLayout) rootView;

      id = ResourceIds.composeHostView;
      // findChildViewById searches beneath the root, so a root without this descendant yields null
      // and leads to the error path.
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      return new ComposeHostBinding((FrameLayout) rootView, frame, composeView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
