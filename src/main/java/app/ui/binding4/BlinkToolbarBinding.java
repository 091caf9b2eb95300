/*
 * Binds a toolbar root that contains a blink image view: bind checks for the image child first,
 * then casts the root, and the toolbar field and the root are one object.
 */
package app.ui.binding4;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welleno.android.core.ui.image.BlinkImageViewImpl;

import app.di.ResourceIds;

public final class BlinkToolbarBinding implements ViewBinding {
  @NonNull private final Toolbar rootView;

  @NonNull public final BlinkImageViewImpl blinkImage;

  @NonNull public final Toolbar toolbar;

  private BlinkToolbarBinding(@NonNull Toolbar rootView, @NonNull BlinkImageViewImpl blinkImage,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.blinkImage = blinkImage;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static BlinkToolbarBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with the id that was looked up last.
    int id;
    missingId: {
      id = ResourceIds.blinkImage;
      // The child search skips the root itself, so the image must sit below the toolbar; a view of
      // another class at this id fails with ClassCastException at this assignment.
      BlinkImageViewImpl blinkImage = ViewBindings.findChildViewById(rootView, id);
      if (blinkImage == null) {
        break missingId;
      }

      Toolbar toolbar = (Toolbar) rootView;

      return new BlinkToolbarBinding((Toolbar) rootView, blinkImage, toolbar);
    }
    // Here id always holds ResourceIds.blinkImage, the only lookup, so the message names that
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
