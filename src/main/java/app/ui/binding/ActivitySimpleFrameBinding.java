/*
 * Binds the simple frame layout: inflate builds the view with no parent and wraps its root, which
 * serves as both the binding's root and its content frame.
 */
package app.ui.binding;

import app.R;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

/**
 * An activity's single content frame, which is also the root.
 */
public final class ActivitySimpleFrameBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout contentFrame;

  private ActivitySimpleFrameBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
    // The layout's root is the frame itself, so contentFrame and rootView are the same view.
    this.contentFrame = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySimpleFrameBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the caller must attach the root.
    View root = inflater.inflate(R.layout.activity_simple_frame, null, false);
    return new ActivitySimpleFrameBinding((FrameLayout) root);
  }
}
