/*
 * Binds the image_text layout, an image with two text views, to typed fields. inflate creates the
 * tree unattached, optionally adds it to parent, and passes it to bind. bind looks up image, title
 * and subtitle in that order and throws with the first absent one's resource name.
 */
package app.ui.binding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;

/**
 * Views of image_text: an image above a title and a subtitle.
 */
public final class ImageTextBinding implements ViewBinding {
  /**
   * The layout's root, returned by getRoot. The cast in bind fixes its type as LinearLayout.
   */
  private final LinearLayout root;

  public final ImageView image;

  public final TextView title;

  public final TextView subtitle;

  private ImageTextBinding(LinearLayout root, ImageView image, TextView title, TextView subtitle) {
    this.root = root;
    this.image = image;
    this.title = title;
    this.subtitle = subtitle;
  }

  @Override
  public LinearLayout getRoot() {
    return root;
  }

  public static ImageTextBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing false keeps the returned view as the layout root. parent, when given, only supplies
    // layout params.
    View root = inflater.inflate(R.layout.image_text, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent set throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  public static ImageTextBinding bind(View rootView) {
    int id;
    // Each id is assigned before its lookup so that, on break, id names the view that was not
    // found.
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }
      // The cast runs last, so a non-LinearLayout root fails with ClassCastException only after
      // all three children were found.
      return new ImageTextBinding((LinearLayout) rootView, image, title, subtitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
