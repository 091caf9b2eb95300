package branding;

import android.content.Context;
import android.widget.FrameLayout;

import ie.i_2;

import le.c_2;
import le.e_2;

/**
 * Injects from the constructor, before the subclass's initializers run, except in the layout editor
 * preview. I7() must return a BrandingProgressViewInjector, or the cast throws.
 */
public abstract class BaseView extends FrameLayout implements c_2 {
  private i_2 componentManager;

  private boolean injected;

  BaseView(Context context) {
    super(context);
    if (!isInEditMode()) {
      inject();
    }
  }

  @Override
  public final Object I7() {
    return getComponentManager().I7();
  }

  public final i_2 getComponentManager() {
    if (componentManager == null) {
      componentManager = new i_2(this, false);
    }
    return componentManager;
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((BrandingProgressViewInjector) I7()).injectBrandingProgressView((BrandingProgressView) e_2.a(this));
    }
  }
}
