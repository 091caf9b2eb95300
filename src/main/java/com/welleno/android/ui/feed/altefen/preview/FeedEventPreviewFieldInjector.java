/*
 * Static setters, each storing one injected collaborator in a FeedEventPreview field and nothing
 * more. The setter names do not follow the fields they fill, so match them by parameter type: the
 * BrandingColorizer goes to brandingService, the DeepLinkHandler to clientActionService, the
 * MarkdownRenderer to markdownProvider and the EventBus to rxEventBus.
 */
package com.welleno.android.ui.feed.altefen.preview;

import app.branding.BrandingColorizer;
import app.deeplink.DeepLinkHandler;
import app.markdown.MarkdownRenderer;

import com.welleno.android.core.data.DataManager;
import com.welleno.android.core.data.EventBus;

public final class FeedEventPreviewFieldInjector {
    public static void setPreviewListener(FeedEventPreview feedEventPreview, BrandingColorizer brandingService) {
        feedEventPreview.brandingService = brandingService;
    }

    public static void setPreviewDelegate(FeedEventPreview feedEventPreview, DeepLinkHandler clientActionService) {
        feedEventPreview.clientActionService = clientActionService;
    }

    public static void setPreviewSource(FeedEventPreview feedEventPreview, DataManager dataManager) {
        feedEventPreview.dataManager = dataManager;
    }

    public static void setPreviewCallback(FeedEventPreview feedEventPreview, MarkdownRenderer markdownProvider) {
        feedEventPreview.markdownProvider = markdownProvider;
    }

    public static void setPreviewRepository(FeedEventPreview feedEventPreview, EventBus rxEventBus) {
        feedEventPreview.rxEventBus = rxEventBus;
    }
}
