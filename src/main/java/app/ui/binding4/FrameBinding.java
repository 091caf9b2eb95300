/*
 * Binds a layout that is a single FrameLayout with no required children: bind checks the view for
 * null, casts it, and stores the same object as both root and frame.
 */
package app.ui.binding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.di.ResourceIds2;

public final class FrameBinding implements androidx.viewbinding.ViewBinding {
  private final FrameLayout root;

  public final FrameLayout frame;

  private FrameBinding(FrameLayout root, FrameLayout frame) {
    this.root = root;
    this.frame = frame;
  }

  @Override
  public FrameLayout getRoot() {
    return root;
  }

  public static FrameBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FrameBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(ResourceIds2.frame, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * There are no ID lookups, so the only failures are a null view, reported as a
   * NullPointerException with the message rootView, or a root of another type, reported as a
   * ClassCastException.
   */
  public static FrameBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    FrameLayout frame = (FrameLayout) rootView;

    return new FrameBinding((FrameLayout) rootView, frame);
  }
}
