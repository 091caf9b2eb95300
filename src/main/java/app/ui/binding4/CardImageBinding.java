/*
 * Binds the card_image layout, a MaterialCardView root that holds a single blink image view.
 * inflate builds the tree, and bind checks the one child and wraps it.
 */
package app.ui.binding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.card.MaterialCardView;
import com.welleno.android.core.ui.image.BlinkImageViewImpl;

import app.di.ResourceIds;
import app.di.ResourceIds2;

public final class CardImageBinding implements androidx.viewbinding.ViewBinding {
  private final MaterialCardView root;

  public final BlinkImageViewImpl blinkImage;

  private CardImageBinding(MaterialCardView rootView, BlinkImageViewImpl blinkImage) {
    this.root = rootView;
    this.blinkImage = blinkImage;
  }

  @Override
  public MaterialCardView getRoot() {
    return root;
  }

  public static CardImageBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The card is inflated detached so it gets parent's layout params, and addView attaches it
    // only when requested.
    View root = inflater.inflate(ResourceIds2.card_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CardImageBinding bind(View rootView) {
    // Looks up the required child; if it is missing, it is reported by its resource name.
    int id;
    // A break out of this block skips the constructor and falls through to the error. With a
    // single lookup, the reported id is always card_blink_image.
    missingId: {
      id = ResourceIds.card_blink_image;
      BlinkImageViewImpl blinkImage = (BlinkImageViewImpl) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (blinkImage == null) {
        break missingId;
      }

      // The root is cast only here, so a root that is not a card fails after the child has been
      // found.
      return new CardImageBinding((MaterialCardView) rootView, blinkImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
