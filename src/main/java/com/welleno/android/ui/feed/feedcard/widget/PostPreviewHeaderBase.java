/*
 * ConstraintLayout base for the post preview header that injects its PostPreviewHeader subclass
 * from a Hilt component, skipping layout editor previews; the ViewComponentManager is made on
 * first use and reused.
 */
package com.welleno.android.ui.feed.feedcard.widget;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class PostPreviewHeaderBase extends androidx.constraintlayout.widget.ConstraintLayout implements GeneratedComponentManager<Object> {
  private ViewComponentManager componentManager;

  private boolean injected;

  /**
   * Injection runs before PostPreviewHeader's initializers and constructor body, so those must not
   * reset injected fields.
   */
  PostPreviewHeaderBase(android.content.Context context, android.util.AttributeSet attrs) {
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
   * Protected so a subclass can return a different manager; it is called only once, from
   * getComponentManager.
   */
  protected ViewComponentManager createComponentManager() {
    return new ViewComponentManager(this, false);
  }

  protected void inject() {
    // The flag makes later calls no-ops; the cast assumes this is a PostPreviewHeader.
    if (!injected) {
      injected = true;
      ((PostPreviewHeaderInjector) generatedComponent()).inject(((PostPreviewHeader) UnsafeCasts.unsafeCast(this)));
    }
  }
}
