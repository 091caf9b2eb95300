/*
 * Inflates plain_button straight into the given parent and finds its image and text views there.
 * Because the two-argument inflate attaches the layout's views to the parent, bind is handed the
 * parent itself, and getRoot returns a view that the layout didn't create.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welleno.android.core.ui.R;

/**
 * Binding of the plain button's image and text, inflated straight into the given parent; getRoot()
 * is that parent.
 */
public final class PlainButtonBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView buttonImage;

  @NonNull
  public final AppCompatTextView buttonText;

  private PlainButtonBinding(@NonNull View rootView, @NonNull AppCompatImageView buttonImage,
      @NonNull AppCompatTextView buttonText) {
    this.rootView = rootView;
    this.buttonImage = buttonImage;
    this.buttonText = buttonText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PlainButtonBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is checked up front: it receives the views and becomes the root, so there is no
    // way to inflate without one.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null root attaches the views to it; there is no flag to
    // keep them detached.
    inflater.inflate(R.layout.plain_button, parent);
    return bind(parent);
  }

  @NonNull
  public static PlainButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.buttonImage;
      AppCompatImageView buttonImage = ViewBindings.findChildViewById(rootView, id);
      if (buttonImage == null) {
        break missingId;
      }

      id = R.id.buttonText;
      AppCompatTextView buttonText = ViewBindings.findChildViewById(rootView, id);
      if (buttonText == null) {
        break missingId;
      }

      // The root is kept as a plain View, so no cast can fail here.
      return new PlainButtonBinding(rootView, buttonImage, buttonText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
