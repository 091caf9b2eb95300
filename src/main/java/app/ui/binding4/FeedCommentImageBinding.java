/*
 * Binds a layout whose single root view is a FeedCommentImage, with nothing below it to look up.
 * inflate uses the parent only for layout params and adds the view when attachToParent is true. It
 * then passes the result to bind, which null-checks and casts it.
 */
package app.ui.binding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.welleno.android.core.ui.feed.FeedCommentImage;

import app.binding.BindingRoot;
import app.di.ResourceIds2;

public final class FeedCommentImageBinding implements BindingRoot {
  @NonNull
  public final FeedCommentImage image;

  @NonNull
  private final FeedCommentImage rootView;

  private FeedCommentImageBinding(@NonNull FeedCommentImage rootView,
      @NonNull FeedCommentImage image) {
    this.rootView = rootView;
    this.image = image;
  }

  @Override
  @NonNull
  public FeedCommentImage getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedCommentImageBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the given root is any other view type.
    FeedCommentImage image = (FeedCommentImage) rootView;

    // image and rootView end up as the same object.
    return new FeedCommentImageBinding(image, image);
  }

  @NonNull
  public static FeedCommentImageBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that adding to the parent is controlled only by attachToParent.
    View root = inflater.inflate(ResourceIds2.feedCommentImage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
