package app.binding3;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.welleno.android.core.ui.R;

/**
 * Binding for feed_comment_image_row, a comment row whose MaterialCardView root the owning view searches for its
 * parts.
 */
public final class CommentImageBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  private CommentImageBinding(@NonNull MaterialCardView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  /**
   * Inflated without a parent; the caller adds the root to its own view.
   */
  @NonNull
  public static CommentImageBinding inflate(@NonNull LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.feed_comment_image_row, null, false);
    return new CommentImageBinding((MaterialCardView) root);
  }
}
