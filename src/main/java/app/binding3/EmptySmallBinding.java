/*
 * Binds the empty_small layout the same way as its large counterpart: inflate creates the view
 * tree and bind looks up the HomeEmptySmall child with id empty, keeping it with the FrameLayout
 * root.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welleno.android.core.ui.HomeEmptySmall;
import com.welleno.android.core.ui.R;

/**
 * Binding for empty_small: a FrameLayout holding the small empty-state view.
 */
public final class EmptySmallBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final HomeEmptySmall empty;

  private EmptySmallBinding(@NonNull FrameLayout rootView, @NonNull HomeEmptySmall empty) {
    this.rootView = rootView;
    this.empty = empty;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptySmallBinding bind(@NonNull View rootView) {
    int id = R.id.empty;
    HomeEmptySmall empty = ViewBindings.findChildViewById(rootView, id);
    // Throwing here keeps every field non-null; the message carries the resource name of the id
    // that was searched.
    if (empty == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root cast comes after the lookup, so a root that is not a FrameLayout fails with
    // ClassCastException rather than the NullPointerException above.
    return new EmptySmallBinding((FrameLayout) rootView, empty);
  }

  @NonNull
  public static EmptySmallBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.empty_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
