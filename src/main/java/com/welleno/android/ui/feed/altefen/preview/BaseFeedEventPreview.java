/*
 * Base for a FrameLayout preview that fills its injected fields when it is built outside layout
 * preview. The constructor calls inject, which takes the component from a lazily created
 * ViewComponentManager, casts it to FeedEventPreviewInjector and hands over this view cast to
 * FeedEventPreview, so any subclass must be a FeedEventPreview.
 */
package com.welleno.android.ui.feed.altefen.preview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class BaseFeedEventPreview extends FrameLayout implements GeneratedComponentManager<Object> {
    private ViewComponentManager componentManager;
    private boolean injected;

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    BaseFeedEventPreview(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Layout preview skips injection, leaving injected fields null.
        if (isInEditMode()) {
            return;
        }
        inject();
    }

    public final ViewComponentManager getComponentManager() {
        if (this.componentManager == null) {
            this.componentManager = createComponentManager();
        }
        return this.componentManager;
    }

    protected ViewComponentManager createComponentManager() {
        // The false argument builds the view's component without fragment bindings.
        return new ViewComponentManager(this, false);
    }

    // Runs the generated injector only once.
    protected void inject() {
        if (this.injected) {
            return;
        }
        // Marked done before the injector runs, so a second call is a no-op; a
        // non-FeedEventPreview subclass fails the cast with ClassCastException.
        this.injected = true;
        ((FeedEventPreviewInjector) generatedComponent()).injectPreview((FeedEventPreview) UnsafeCasts.unsafeCast(this));
    }
}
