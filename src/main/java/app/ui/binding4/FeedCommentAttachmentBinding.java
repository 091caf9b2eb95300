/*
 * Wraps one FeedCommentAttachment view as a binding: inflate builds it from its layout, optionally
 * adds it to the parent, then passes it to bind, which casts it and stores it as both root and
 * attachment.
 */
package app.ui.binding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.welleno.android.core.ui.feed.FeedCommentAttachment;

import app.binding.BindingRoot;
import app.di.ResourceIds2;

/**
 * The layout is a single FeedCommentAttachment, so root and attachment are the same object and bind looks up
 * no children.
 */
public final class FeedCommentAttachmentBinding implements BindingRoot {
  @NonNull
  public final FeedCommentAttachment attachment;

  @NonNull
  private final FeedCommentAttachment rootView;

  private FeedCommentAttachmentBinding(@NonNull FeedCommentAttachment rootView,
      @NonNull FeedCommentAttachment attachment) {
    this.rootView = rootView;
    this.attachment = attachment;
  }

  @Override
  @NonNull
  public FeedCommentAttachment getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedCommentAttachmentBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at run time, so a null view fails here with the argument's name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view is not a FeedCommentAttachment.
    FeedCommentAttachment attachment = (FeedCommentAttachment) rootView;

    return new FeedCommentAttachmentBinding(attachment, attachment);
  }

  @NonNull
  public static FeedCommentAttachmentBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the new view itself rather than the parent, so bind receives
    // the attachment; the parent still supplies layout params, and addView below does the
    // attaching.
    View root = inflater.inflate(ResourceIds2.feedCommentAttachment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
