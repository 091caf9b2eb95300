/*
 * Binds an image, an overlay and a blink image that are inflated straight into a caller-supplied
 * parent. Unlike the other holders here, inflate attaches the layout to the parent at once and
 * then binds against the parent itself. As a result, getRoot returns that parent rather than a
 * view created by inflation.
 */
package app.ui.binding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import app.di.ResourceIds;
import app.di.ResourceIds2;

import com.welleno.android.core.ui.image.BlinkImageViewImpl;
import com.welleno.android.core.ui.image.aspectratioimageview.AspectRatioImageView;

public final class ImageCardBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final BlinkImageViewImpl blinkImage;

  @NonNull
  public final AspectRatioImageView image;

  @NonNull
  public final View overlay;

  private ImageCardBinding(@NonNull View rootView, @NonNull AspectRatioImageView image,
      @NonNull View overlay, @NonNull BlinkImageViewImpl blinkImage) {
    this.rootView = rootView;
    this.blinkImage = blinkImage;
    this.image = image;
    this.overlay = overlay;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageCardBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check turns a null parent into an exception naming it before inflation starts.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, so they are in place before
    // they are looked up.
    inflater.inflate(ResourceIds2.image_card, parent);
    // bind searches parent's descendants. If parent already holds views with these ids, the lookup
    // may return those instead of the newly added ones.
    return bind(parent);
  }

  @NonNull
  public static ImageCardBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view and reports its resource name.
    int id;
    missingId: {
      id = ResourceIds.image;
      AspectRatioImageView image = (AspectRatioImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = ResourceIds.overlay;
      View overlay = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      id = ResourceIds.blink_image;
      BlinkImageViewImpl blinkImage = (BlinkImageViewImpl) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (blinkImage == null) {
        break missingId;
      }

      // rootView is stored uncast, so any View is accepted as root here. A root that is not a
      // ViewGroup has no children to find, so it reports image as missing.
      return new ImageCardBinding(rootView, image, overlay, blinkImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
