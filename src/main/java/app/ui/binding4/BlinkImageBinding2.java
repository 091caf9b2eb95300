/*
 * Binds the blink_image layout, a FrameLayout root that holds a blink image view and an image
 * container. inflate creates the tree, and bind collects the two children plus the root into one
 * holder of final references.
 */
package app.ui.binding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.welleno.android.core.ui.image.BlinkImageViewImpl;

import app.di.ResourceIds;
import app.di.ResourceIds2;

public final class BlinkImageBinding2 implements androidx.viewbinding.ViewBinding {
  private final FrameLayout root;

  public final BlinkImageViewImpl blinkImage;

  public final FrameLayout container;

  /**
   * This is the same instance as root, reached through a second cast of rootView in bind.
   */
  public final FrameLayout rootFrame;

  private BlinkImageBinding2(FrameLayout rootView, BlinkImageViewImpl blinkImage,
      FrameLayout container, FrameLayout rootFrame) {
    this.root = rootView;
    this.blinkImage = blinkImage;
    this.container = container;
    this.rootFrame = rootFrame;
  }

  @Override
  public FrameLayout getRoot() {
    return root;
  }

  public static BlinkImageBinding2 inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred, so parent only supplies layout params. A null parent works only when
    // attachToParent is false.
    View root = inflater.inflate(ResourceIds2.blink_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BlinkImageBinding2 bind(View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = ResourceIds.frame_blink_image;
      BlinkImageViewImpl blinkImage = (BlinkImageViewImpl) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (blinkImage == null) {
        break missingId;
      }

      id = ResourceIds.image_container;
      FrameLayout container = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // The root is taken after both lookups succeed, so a wrong root type shows up as
      // ClassCastException rather than as the missing-view error.
      FrameLayout rootFrame = (FrameLayout) rootView;

      return new BlinkImageBinding2((FrameLayout) rootView, blinkImage, container, rootFrame);
    }
    // id holds image_container when the first lookup passed but the second failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
