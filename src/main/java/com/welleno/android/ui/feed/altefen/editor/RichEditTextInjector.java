package com.welleno.android.ui.feed.altefen.editor;

/**
 * The object generatedComponent() returns is cast to this to fill a RichEditText's injected fields.
 */
public interface RichEditTextInjector {
    void injectEditor(RichEditText richEditText);
}
