/*
 * Declares the injection entry point that fills a ForwardMessageFragment's dependencies.
 */
package com.welleno.android.ui.conversation.forward;

public interface ForwardComponent {
    void inject(ForwardMessageFragment fragment);
}
