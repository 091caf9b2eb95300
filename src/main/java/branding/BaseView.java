package branding;

import android.content.Context;
import android.widget.FrameLayout;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Injects from the constructor, before the subclass's initializers run, except in the layout editor
 * preview. generatedComponent() must return a BrandingProgressViewInjector, or the cast throws.
 */
public abstract class BaseView extends FrameLayout implements GeneratedComponentManager<Object> {
  private ViewComponentManager componentManager;

  private boolean injected;

  BaseView(Context context) {
    super(context);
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
      componentManager = new ViewComponentManager(this, false);
    }
    return componentManager;
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((BrandingProgressViewInjector) generatedComponent()).injectBrandingProgressView((BrandingProgressView) UnsafeCasts.unsafeCast(this));
    }
  }
}
