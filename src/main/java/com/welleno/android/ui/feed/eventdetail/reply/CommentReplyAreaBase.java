/*
 * Comment reply area base that, except in layout editor previews, has a Hilt component fill its
 * CommentReplyArea subclass's fields while constructing; the ViewComponentManager behind it is
 * built lazily and kept.
 */
package com.welleno.android.ui.feed.eventdetail.reply;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class CommentReplyAreaBase extends com.welleno.android.ui.base.reply.BaseReplyAreaView implements GeneratedComponentManager<Object> {
  private ViewComponentManager componentManager;

  private boolean injected;

  /**
   * This runs before CommentReplyArea's field initializers, so any injected field with an
   * initializer would have its injected value replaced.
   */
  CommentReplyAreaBase(android.content.Context context, android.util.AttributeSet attrs) {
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

  /**
   * Overridable hook; getComponentManager invokes it just once and caches the result.
   */
  protected ViewComponentManager createComponentManager() {
    return new ViewComponentManager(this, false);
  }

  protected void inject() {
    // Only the first call injects; the cast needs this to be a CommentReplyArea.
    if (!injected) {
      injected = true;
      ((CommentReplyAreaInjector) generatedComponent()).inject(((CommentReplyArea) UnsafeCasts.unsafeCast(this)));
    }
  }
}
