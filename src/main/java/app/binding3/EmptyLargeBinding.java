/*
 * Binds the empty_large layout: inflate builds it from the resource and passes the root to bind,
 * which finds the required HomeEmptyLarge child and pairs it with the FrameLayout root.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welleno.android.core.ui.HomeEmptyLarge;
import com.welleno.android.core.ui.R;

/**
 * Binding for empty_large: a FrameLayout holding the large empty-state view.
 */
public final class EmptyLargeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final HomeEmptyLarge empty;

  private EmptyLargeBinding(@NonNull FrameLayout rootView, @NonNull HomeEmptyLarge empty) {
    this.rootView = rootView;
    this.empty = empty;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyLargeBinding bind(@NonNull View rootView) {
    int id = R.id.empty;
    HomeEmptyLarge empty = ViewBindings.findChildViewById(rootView, id);
    // A null lookup throws with the id's resource name instead of returning a partial binding.
    if (empty == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new EmptyLargeBinding((FrameLayout) rootView, empty);
  }

  @NonNull
  public static EmptyLargeBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false still uses parent for layout params; the view is added by hand
    // only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.empty_large, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
