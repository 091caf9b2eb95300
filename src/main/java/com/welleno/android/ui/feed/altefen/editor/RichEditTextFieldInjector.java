/*
 * Static setters that each write one injected value, a MarkdownRenderer or an EventBus, directly
 * into a field of the given RichEditText.
 */
package com.welleno.android.ui.feed.altefen.editor;

import app.markdown.MarkdownRenderer;

import com.welleno.android.core.data.EventBus;

public final class RichEditTextFieldInjector {
    public static void setEditorListener(RichEditText richEditText, MarkdownRenderer markdownProvider) {
        richEditText.listener = markdownProvider;
    }

    public static void setEditorTextWatcher(RichEditText richEditText, EventBus rxEventBus) {
        richEditText.eventBus = rxEventBus;
    }
}
