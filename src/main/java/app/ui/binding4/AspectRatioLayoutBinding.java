/*
 * Wraps a view that must itself be an AspectRatioFrameLayout; no child is required, and an
 * optional icon is looked up when the binding is built.
 */
package app.ui.binding4;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.media3.ui.AspectRatioFrameLayout;
import androidx.viewbinding.ViewBinding;

public final class AspectRatioLayoutBinding implements ViewBinding {
  @NonNull private final AspectRatioFrameLayout rootView;

  @NonNull public final AspectRatioFrameLayout aspectRatioLayout;

  /** The icon shown over a picture that failed to load. */
  public final View failedIcon;

  private AspectRatioLayoutBinding(@NonNull AspectRatioFrameLayout rootView,
      @NonNull AspectRatioFrameLayout aspectRatioLayout) {
    this.rootView = rootView;
    this.aspectRatioLayout = aspectRatioLayout;
    // findViewById checks the root and its descendants and returns null when nothing has this id,
    // so failedIcon may be null and bind still succeeds.
    this.failedIcon = rootView.findViewById(app.R.id.failedIcon);
  }

  @Override
  @NonNull
  public AspectRatioFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AspectRatioLayoutBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any other root type throws ClassCastException here; the one cast object fills both rootView
    // and aspectRatioLayout.
    AspectRatioFrameLayout aspectRatioLayout = (AspectRatioFrameLayout) rootView;

    return new AspectRatioLayoutBinding((AspectRatioFrameLayout) rootView, aspectRatioLayout);
  }
}
