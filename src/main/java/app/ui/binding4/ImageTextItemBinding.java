/*
 * Binds the image_text_item layout, a RelativeLayout that holds an image and a text view. Callers
 * can inflate a new item or bind an existing one, then fill in its two children.
 */
package app.ui.binding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.di.ResourceIds;
import app.di.ResourceIds2;

public final class ImageTextItemBinding implements androidx.viewbinding.ViewBinding {
  private final RelativeLayout root;

  public final ImageView imageView;

  public final TextView textView;

  private ImageTextItemBinding(RelativeLayout rootView, ImageView imageView,
      TextView textView) {
    this.root = rootView;
    this.imageView = imageView;
    this.textView = textView;
  }

  @Override
  public RelativeLayout getRoot() {
    return root;
  }

  public static ImageTextItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The item is created without attaching so it takes parent's layout params. parent may be null
    // only when attachToParent is false.
    View root = inflater.inflate(ResourceIds2.image_text_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ImageTextItemBinding bind(View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // The image is checked before the text, so if both are absent only imageView is named in the
      // error.
      id = ResourceIds.imageView;
      ImageView imageView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = ResourceIds.textView;
      TextView textView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, and this cast is the only check of its type.
      return new ImageTextItemBinding((RelativeLayout) rootView, imageView, textView);
    }
    // id is whichever lookup broke out, either imageView or textView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
