/*
 * Declares the injection entry point that fills a ConversationFragment's dependencies.
 */
package com.welleno.android.ui.conversation;

public interface ConversationComponent {
    void inject(ConversationFragment fragment);
}
