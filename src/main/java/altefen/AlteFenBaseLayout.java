/*
 * Builds a FrameLayout that has Hilt fill in its dependencies as soon as it is constructed. The
 * constructor calls inject, which gets the component through generatedComponent. That call creates
 * the ViewComponentManager lazily on first use. The component is then cast to AlteFenViewInjector,
 * which injects this view as an AlteFenView.
 */
package altefen;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * FrameLayout injected by Hilt when built; the concrete class must be AlteFenView, because inject
 * casts this to it.
 */
public abstract class AlteFenBaseLayout extends android.widget.FrameLayout implements GeneratedComponentManager<Object> {
  private ViewComponentManager componentManager;

  private boolean injected;

  AlteFenBaseLayout(android.content.Context context) {
    super(context);
    // Layout previews in the editor have no app component to inject from, so they skip injection.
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
    // The flag turns later calls into no-ops, so members are injected at most once per view.
    if (!injected) {
      injected = true;
      ((AlteFenViewInjector) generatedComponent()).inject(((AlteFenView) UnsafeCasts.unsafeCast(this)));
    }
  }
}
