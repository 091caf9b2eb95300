/*
 * Wraps the activity_add_params layout, whose root FrameLayout is the only view exposed. Both
 * inflate overloads end in bind, which rejects a null view and casts the root, storing it as both
 * root and frame.
 */
package app.ui.binding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import app.R;

public final class SingleFrameBinding implements ViewBinding {
  private final FrameLayout root;

  public final FrameLayout frame;

  private SingleFrameBinding(FrameLayout root, FrameLayout frame) {
    this.root = root;
    this.frame = frame;
  }

  @Override
  public FrameLayout getRoot() {
    return root;
  }

  public static SingleFrameBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static SingleFrameBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The inflater never attaches; attachToParent true requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_add_params, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SingleFrameBinding bind(View rootView) {
    // No child lookups occur here, so failure comes only from this null check or from a
    // ClassCastException when the root is not a FrameLayout.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    FrameLayout frame = (FrameLayout) rootView;

    return new SingleFrameBinding(frame, frame);
  }
}
