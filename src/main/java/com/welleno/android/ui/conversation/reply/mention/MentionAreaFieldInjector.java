/*
 * Static setter that puts a MentionAdapter into MentionArea's mentionAdapter field.
 */
package com.welleno.android.ui.conversation.reply.mention;

public final class MentionAreaFieldInjector {
  public static void setMentionSource(MentionArea object, MentionAdapter mentionSource) {
    object.mentionAdapter = mentionSource;
  }
}
