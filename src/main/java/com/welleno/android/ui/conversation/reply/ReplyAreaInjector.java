/*
 * ReplyAreaBase casts its component to this type to fill a ReplyArea's fields.
 */
package com.welleno.android.ui.conversation.reply;

public interface ReplyAreaInjector {
  void inject(ReplyArea view);
}
