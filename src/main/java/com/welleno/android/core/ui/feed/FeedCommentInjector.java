/*
 * BaseFeedCommentView needs its component to meet this contract before it can inject a
 * FeedComment.
 */
package com.welleno.android.core.ui.feed;

public interface FeedCommentInjector {
  void inject(FeedComment instance);
}
