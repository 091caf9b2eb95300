/*
 * Binds three image views that are inflated directly into a caller-supplied parent. inflate
 * requires a non-null parent, inflates into it and binds the parent, so getRoot returns the
 * parent. bind looks up the primary, secondary and tertiary images in that order, and throws with
 * the resource name of the first one absent. Only the primary image is an AppCompatImageView; the
 * other two are cast to ShapeableImageView.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.welleno.android.core.ui.IdResourceIds;
import com.welleno.android.core.ui.LayoutResourceIds;

public final class ThreeImageBinding implements ViewBinding {
  /**
   * Holds the parent passed to inflate, or the view passed to bind, rather than a view created by
   * the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView primaryImage;

  @NonNull
  public final ShapeableImageView secondaryImage;

  @NonNull
  public final ShapeableImageView tertiaryImage;

  private ThreeImageBinding(@NonNull View rootView, @NonNull AppCompatImageView primaryImage,
      @NonNull ShapeableImageView secondaryImage, @NonNull ShapeableImageView tertiaryImage) {
    this.rootView = rootView;
    this.primaryImage = primaryImage;
    this.secondaryImage = secondaryImage;
    this.tertiaryImage = tertiaryImage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ThreeImageBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with a message naming the argument, before any inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Because parent is non-null, the inflated images are attached to it, so bind finds them by
    // searching parent.
    inflater.inflate(LayoutResourceIds.three_image, parent);
    return bind(parent);
  }

  @NonNull
  public static ThreeImageBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    // Each break leaves id holding the id just searched. For example, if the primary and secondary
    // images are found but the tertiary is not, id is IdResourceIds.tertiary_image.
    missingId: {
      id = IdResourceIds.primary_image;
      AppCompatImageView primaryImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (primaryImage == null) {
        break missingId;
      }

      id = IdResourceIds.secondary_image;
      ShapeableImageView secondaryImage = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (secondaryImage == null) {
        break missingId;
      }

      id = IdResourceIds.tertiary_image;
      ShapeableImageView tertiaryImage = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (tertiaryImage == null) {
        break missingId;
      }

      // Reached only when all three lookups returned views, so none of the fields stored by the
      // constructor is null.
      return new ThreeImageBinding(rootView, primaryImage, secondaryImage, tertiaryImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
