/*
 * Binds two image views and a title text of the image_text_row layout after adding that layout's
 * views into a required parent. The parent then serves as the root. bind looks up each view among
 * the root's children in the fixed order icon, startIcon, titleText, throwing with the name of the
 * first id not found.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welleno.android.core.ui.R;

public final class ImageTextRowBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView endIcon;

  @NonNull
  public final AppCompatImageView startIcon;

  @NonNull
  public final AppCompatTextView titleText;

  /**
   * endIcon and startIcon share a type and are passed positionally, so swapping them compiles but
   * exchanges the two views.
   */
  private ImageTextRowBinding(@NonNull View rootView, @NonNull AppCompatImageView endIcon,
      @NonNull AppCompatImageView startIcon, @NonNull AppCompatTextView titleText) {
    this.rootView = rootView;
    this.endIcon = endIcon;
    this.startIcon = startIcon;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageTextRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.icon;
      // The endIcon field comes from the icon id.
      AppCompatImageView endIcon = ViewBindings.findChildViewById(rootView, id);
      if (endIcon == null) {
        break missingId;
      }

      id = R.id.startIcon;
      AppCompatImageView startIcon = ViewBindings.findChildViewById(rootView, id);
      if (startIcon == null) {
        break missingId;
      }

      id = R.id.titleText;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new ImageTextRowBinding(rootView, endIcon, startIcon, titleText);
    }
    // id still holds the id tried last, so a layout lacking only titleText reports that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ImageTextRowBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.image_text_row, parent);
    return ImageTextRowBinding.bind(parent);
  }
}
