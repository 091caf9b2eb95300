/*
 * Base for a mention-aware text field that fills its injected fields when it is built outside
 * layout preview. The constructor calls inject, which gets the component from a lazily created
 * ViewComponentManager, casts it to RichEditTextInjector and passes this view cast to
 * RichEditText, so any subclass must be a RichEditText.
 */
package com.welleno.android.ui.feed.altefen.editor;

import android.content.Context;
import android.util.AttributeSet;

import com.linkedin.android.spyglass.ui.MentionsEditText;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class BaseRichEditText extends MentionsEditText implements GeneratedComponentManager<Object> {
    private ViewComponentManager componentManager;
    private boolean injected;

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    BaseRichEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // In layout preview injection is skipped, so injected fields stay null there.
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
        // The flag is set before the injector call, so a repeated or re-entrant call returns
        // early; a subclass that is not a RichEditText fails here with ClassCastException.
        this.injected = true;
        ((RichEditTextInjector) generatedComponent()).injectEditor((RichEditText) UnsafeCasts.unsafeCast(this));
    }
}
