/*
 * Binds image_list_item: inflate builds the row and bind finds its AppCompatImageView with id
 * image, pairing it with the FrameLayout root.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.welleno.android.core.ui.R;

/**
 * Binding for a list row that shows one image across its width.
 */
public final class ListItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView image;

  private ListItemBinding(@NonNull FrameLayout rootView, @NonNull AppCompatImageView image) {
    this.rootView = rootView;
    this.image = image;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemBinding bind(@NonNull View rootView) {
    // Unlike the other bindings here, this uses View.findViewById, which also tests the root view
    // itself, so a root carrying the id image would match; a view of another type under that id
    // fails with ClassCastException at this assignment.
    AppCompatImageView image = rootView.findViewById(R.id.image);
    if (image == null) {
      throw new NullPointerException("Missing required view with ID: "
          + rootView.getResources().getResourceName(R.id.image));
    }
    return new ListItemBinding((FrameLayout) rootView, image);
  }

  @NonNull
  public static ListItemBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent,
      boolean attachToParent) {
    // Parent is always consulted for layout params but only receives the view when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.image_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return ListItemBinding.bind(root);
  }
}
