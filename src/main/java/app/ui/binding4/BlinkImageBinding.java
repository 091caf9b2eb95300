/*
 * Wraps the views of R.layout.blink_image in typed fields. inflate adds the layout's views
 * straight into the given parent and then binds that parent, so the parent becomes the root. bind
 * checks six children in a fixed order and builds the binding only when all are found. The four
 * overlay fields are looked up later in the constructor, with no check.
 */
package app.ui.binding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welleno.android.core.ui.image.BlinkImageViewImpl;

import app.R;

public final class BlinkImageBinding implements ViewBinding {
  /**
   * Holds whatever view bind received; after inflate this is the caller's parent, not a view
   * created from the layout.
   */
  private final View root;

  public final BlinkImageViewImpl image;

  // The gallery item's overlays: its dismiss button, the count over the last picture, a video's icon.
  public final View dismissIcon;

  public final View overlay;

  public final TextView overlayText;

  public final View videoIcon;

  public final AspectRatioLayoutBinding includedBinding;

  public final BlinkImageViewImpl blinkImage;

  public final RelativeLayout container;

  public final TextView label;

  public final AppCompatImageView icon;

  private BlinkImageBinding(View root, BlinkImageViewImpl image,
      AspectRatioLayoutBinding includedBinding, BlinkImageViewImpl blinkImage,
      RelativeLayout container, TextView label, AppCompatImageView icon) {
    this.root = root;
    this.image = image;
    this.includedBinding = includedBinding;
    this.blinkImage = blinkImage;
    this.container = container;
    this.label = label;
    this.icon = icon;
    // findViewById searches root itself and all its descendants, and the result is not checked, so
    // any of these four holds null when that id is absent.
    this.dismissIcon = root.findViewById(R.id.dismissIcon);
    this.overlay = root.findViewById(R.id.overlay);
    this.overlayText = root.findViewById(R.id.overlayText);
    this.videoIcon = root.findViewById(R.id.videoIcon);
  }

  @Override
  public View getRoot() {
    return root;
  }

  public static BlinkImageBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    if (parent == null) {
      // A null parent is rejected here because the views are added to parent and parent is then
      // the view that gets bound.
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.blink_image, parent);
    return bind(parent);
  }

  public static BlinkImageBinding bind(View rootView) {
    // Every child view is required; the first missing id is reported below.
    int id;
    missingId: {
      id = R.id.image;
      // findChildViewById searches only below rootView, so a match on rootView itself does not
      // count.
      BlinkImageViewImpl image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }
      id = R.id.aspect_ratio_layout;
      View includedAspectRatioLayout = ViewBindings.findChildViewById(rootView, id);
      if (includedAspectRatioLayout == null) {
        break missingId;
      }
      // The included view is wrapped as soon as it is found, before the remaining ids are checked.
      AspectRatioLayoutBinding includedBinding = AspectRatioLayoutBinding.bind(includedAspectRatioLayout);
      id = R.id.blink_image;
      BlinkImageViewImpl blinkImage = ViewBindings.findChildViewById(rootView, id);
      if (blinkImage == null) {
        break missingId;
      }
      id = R.id.container;
      RelativeLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }
      id = R.id.caption;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }
      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }
      return new BlinkImageBinding(rootView, image, includedBinding, blinkImage, container, label, icon);
    }
    // id still holds the id whose lookup failed. For example, with image found but
    // aspect_ratio_layout absent, the message ends in that id's resource name, in the
    // package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
