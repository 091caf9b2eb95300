package com.welleno.android.ui.feed.altefen.preview;

/**
 * The object I7() returns is cast to this to fill a FeedEventPreview's injected fields.
 */
public interface FeedEventPreviewInjector {
    void injectPreview(FeedEventPreview feedEventPreview);
}
