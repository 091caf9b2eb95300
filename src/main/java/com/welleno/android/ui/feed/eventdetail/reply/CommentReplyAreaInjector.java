/*
 * CommentReplyAreaBase casts its component to this to inject a CommentReplyArea.
 */
package com.welleno.android.ui.feed.eventdetail.reply;

public interface CommentReplyAreaInjector {
  void inject(CommentReplyArea view);
}
