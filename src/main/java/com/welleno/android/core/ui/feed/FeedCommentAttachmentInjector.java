/*
 * BaseFeedCommentAttachmentView casts its component to this type and calls inject with itself.
 */
package com.welleno.android.core.ui.feed;

public interface FeedCommentAttachmentInjector {
  void inject(FeedCommentAttachment instance);
}
