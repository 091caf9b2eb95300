package com.welleno.android.ui.feed.altefen.preview;

/**
 * The object generatedComponent() returns is cast to this to fill a FeedEventPreview's injected fields.
 */
public interface FeedEventPreviewInjector {
    void injectPreview(FeedEventPreview feedEventPreview);
}
