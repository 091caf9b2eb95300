/*
 * Reply area base view that, except in layout editor previews, fills the fields of its ReplyArea
 * subclass from a Hilt component, reached through a ViewComponentManager built on first use.
 */
package com.welleno.android.ui.conversation.reply;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class ReplyAreaBase extends com.welleno.android.ui.base.reply.BaseReplyAreaView implements GeneratedComponentManager<Object> {
  private ViewComponentManager componentManager;

  private boolean injected;

  /**
   * Injection runs before the subclass's field initializers, so an injected field that also has an
   * initializer would lose the injected value.
   */
  ReplyAreaBase(android.content.Context context, android.util.AttributeSet attrs) {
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
    // The flag makes repeat calls do nothing; the cast requires this object to be a ReplyArea.
    if (!injected) {
      injected = true;
      ((ReplyAreaInjector) generatedComponent()).inject(((ReplyArea) UnsafeCasts.unsafeCast(this)));
    }
  }
}
