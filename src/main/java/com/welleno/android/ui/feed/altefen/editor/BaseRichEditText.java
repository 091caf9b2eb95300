package com.welleno.android.ui.feed.altefen.editor;

import android.content.Context;
import android.util.AttributeSet;

import com.linkedin.android.spyglass.ui.MentionsEditText;

import ie.i_2;

import le.c_2;
import le.e_2;

/**
 * Mention-aware edit text that injects itself on construction. The instance must be a
 * RichEditText, because inject casts to it.
 */
public abstract class BaseRichEditText extends MentionsEditText implements c_2 {
    private i_2 componentManager;
    private boolean injected;

    @Override
    public final Object I7() {
        return getComponentManager().I7();
    }

    BaseRichEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Layout previews skip injection, so injected fields stay null there.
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
        ((RichEditTextInjector) I7()).injectEditor((RichEditText) e_2.a(this));
    }
}
