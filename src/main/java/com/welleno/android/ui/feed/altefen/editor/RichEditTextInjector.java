package com.welleno.android.ui.feed.altefen.editor;

/**
 * The object I7() returns is cast to this to fill a RichEditText's injected fields.
 */
public interface RichEditTextInjector {
    void injectEditor(RichEditText richEditText);
}
