/*
 * Binds an image and a text view that are inflated directly into a caller-supplied parent. inflate
 * rejects a null parent, inflates the layout into it and binds the parent, so getRoot returns the
 * parent. bind looks up the item image and then the item text, and throws naming the first one
 * that cannot be found.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.welleno.android.core.ui.IdResourceIds;
import com.welleno.android.core.ui.LayoutResourceIds;

public final class ImageTextItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final AppCompatTextView text;

  private ImageTextItemBinding(@NonNull View rootView, @NonNull AppCompatImageView image,
      @NonNull AppCompatTextView text) {
    this.rootView = rootView;
    this.image = image;
    this.text = text;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageTextItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with a message naming the argument, instead of failing later inside
    // inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Because parent is non-null, the inflated views are attached to it. bind(parent) can then
    // find them by id.
    inflater.inflate(LayoutResourceIds.image_text_item, parent);
    return bind(parent);
  }

  @NonNull
  public static ImageTextItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    // id is set before each lookup, so after a break it names the missing view. For example, a
    // found image but a missing text leaves id equal to IdResourceIds.item_text.
    missingId: {
      id = IdResourceIds.item_image;
      AppCompatImageView image = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = IdResourceIds.item_text;
      AppCompatTextView text = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new ImageTextItemBinding(rootView, image, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
