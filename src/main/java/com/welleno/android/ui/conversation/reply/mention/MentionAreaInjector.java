/*
 * MentionAreaBase casts its component to this to inject a MentionArea.
 */
package com.welleno.android.ui.conversation.reply.mention;

public interface MentionAreaInjector {
  void inject(MentionArea view);
}
