/*
 * LinearLayout base that, outside layout editor previews, has a Hilt component set the fields of
 * its MentionArea subclass; the ViewComponentManager is created on first request and then reused.
 */
package com.welleno.android.ui.conversation.reply.mention;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class MentionAreaBase extends android.widget.LinearLayout implements GeneratedComponentManager<Object> {
  private ViewComponentManager componentManager;

  private boolean injected;

  /**
   * MentionArea's own initializers and constructor body run after this, so they see injected
   * fields but can also overwrite them.
   */
  MentionAreaBase(android.content.Context context, android.util.AttributeSet attrs) {
    super(context, attrs);
    if (!isInEditMode()) {
    inject();
    }
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  public final ViewComponentManager getComponentManager() {
    if (componentManager == null) {
      componentManager = createComponentManager();
    }
    return componentManager;
  }

  protected ViewComponentManager createComponentManager() {
    return new ViewComponentManager(this, false);
  }

  protected void inject() {
    // Only the first call injects; the cast assumes this object is a MentionArea.
    if (!injected) {
      injected = true;
      ((MentionAreaInjector) generatedComponent()).inject(((MentionArea) UnsafeCasts.unsafeCast(this)));
    }
  }
}
