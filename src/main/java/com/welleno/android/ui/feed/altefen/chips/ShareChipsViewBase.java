/*
 * FrameLayout base that injects its ShareChipsView subclass from a Hilt component during
 * construction, except in layout editor previews, using a ViewComponentManager created once and
 * cached.
 */
package com.welleno.android.ui.feed.altefen.chips;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class ShareChipsViewBase extends android.widget.FrameLayout implements GeneratedComponentManager<Object> {
  private ViewComponentManager componentManager;

  private boolean injected;

  ShareChipsViewBase(android.content.Context context, android.util.AttributeSet attrs) {
    super(context, attrs);
    // In layout editor previews isInEditMode is true, so no injection happens there.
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
   * Overridable so a subclass can supply another manager; getComponentManager calls this only
   * once.
   */
  protected ViewComponentManager createComponentManager() {
    return new ViewComponentManager(this, false);
  }

  protected void inject() {
    // Setting the flag first keeps injection to one run; the cast assumes this is a
    // ShareChipsView.
    if (!injected) {
      injected = true;
      ((ShareChipsViewInjector) generatedComponent()).inject(((ShareChipsView) UnsafeCasts.unsafeCast(this)));
    }
  }
}
