package com.welleno.android.ui.feed.altefen.preview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import ie.i_2;

import le.c_2;
import le.e_2;

/**
 * Frame layout that injects itself on construction. The instance must be a FeedEventPreview,
 * because inject casts to it.
 */
public abstract class BaseFeedEventPreview extends FrameLayout implements c_2 {
    private i_2 componentManager;
    private boolean injected;

    @Override
    public final Object I7() {
        return getComponentManager().I7();
    }

    BaseFeedEventPreview(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Layout previews skip injection, which leaves injected fields null.
        if (isInEditMode()) {
            return;
        }
        inject();
    }

    public final i_2 getComponentManager() {
        if (this.componentManager == null) {
            this.componentManager = createComponentManager();
        }
        return this.componentManager;
    }

    protected i_2 createComponentManager() {
        return new i_2(this, false);
    }

    // Runs the generated injector only once.
    protected void inject() {
        if (this.injected) {
            return;
        }
        // Set before the injector call, so an injection that throws is never attempted again.
        this.injected = true;
        ((FeedEventPreviewInjector) I7()).injectPreview((FeedEventPreview) e_2.a(this));
    }
}
