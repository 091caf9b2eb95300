/*
 * Wraps the loading_more_row frame with no child lookups; inflate inflates against parent,
 * attaches only when asked, and passes the root on to bind.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.welleno.android.core.ui.R;

/**
 * Binding for loading_more_row: a FrameLayout holding a spinner, shown while the next page loads.
 */
public final class Colors2 implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private Colors2(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Colors2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent may be null only when attachToParent is false; with a null parent the root gets no
    // layout params from a container.
    View root = inflater.inflate(R.layout.loading_more_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Colors2 bind(@NonNull View rootView) {
    // Rejects a null root by name before the FrameLayout cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new Colors2((FrameLayout) rootView);
  }
}
