/*
 * BaseFeedCommentImageView treats its component as this type and passes itself to inject.
 */
package com.welleno.android.core.ui.feed;

public interface FeedCommentImageInjector {
  void inject(FeedCommentImage instance);
}
