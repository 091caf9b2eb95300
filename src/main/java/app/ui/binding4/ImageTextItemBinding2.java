/*
 * Gives typed access to a FrameLayout-rooted item made of an image and a title. inflate builds it
 * from ResourceIds2.p3 and hands it to bind. bind resolves the two children by id and treats the
 * root itself as the container.
 */
package app.ui.binding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.di.ResourceIds;
import app.di.ResourceIds2;

public final class ImageTextItemBinding2 implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextView title;

  private ImageTextItemBinding2(@NonNull FrameLayout rootView, @NonNull ImageView image,
      @NonNull FrameLayout container, @NonNull TextView title) {
    this.rootView = rootView;
    this.image = image;
    this.container = container;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageTextItemBinding2 inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // parent is non-null here and supplies layout params even when attachToParent is false.
    View root = inflater.inflate(ResourceIds2.p3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageTextItemBinding2 bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = ResourceIds.C5;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // container is the root itself rather than a looked-up child, so container and getRoot()
      // name the same FrameLayout. The cast sits between the two lookups, so a wrong root type is
      // reported before a missing title.
      FrameLayout container = (FrameLayout) rootView;

      id = ResourceIds.uc;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ImageTextItemBinding2((FrameLayout) rootView, image, container, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
