/*
 * Wraps a layout whose root view is itself a FeedComment, so bind does no child lookups. bind
 * null-checks and casts the root. inflate creates the layout unattached, optionally adds it to the
 * parent, then binds it.
 */
package app.ui.binding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.welleno.android.core.ui.feed.FeedComment;

import app.binding.BindingRoot;
import app.di.ResourceIds2;

public final class FeedCommentBinding implements BindingRoot {
  @NonNull
  public final FeedComment comment;

  @NonNull
  private final FeedComment rootView;

  private FeedCommentBinding(@NonNull FeedComment rootView, @NonNull FeedComment comment) {
    this.rootView = rootView;
    this.comment = comment;
  }

  @Override
  @NonNull
  public FeedComment getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedCommentBinding bind(@NonNull View rootView) {
    // A null root fails here with a NullPointerException naming the argument, rather than at a
    // later use.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a FeedComment.
    FeedComment comment = (FeedComment) rootView;

    // The same view fills both rootView and comment.
    return new FeedCommentBinding(comment, comment);
  }

  @NonNull
  public static FeedCommentBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ResourceIds2.feedComment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
