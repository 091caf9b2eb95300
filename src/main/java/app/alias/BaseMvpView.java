/*
 * Gives AliasSenderWidget a FrameLayout base that Hilt injects at construction. Outside edit mode,
 * the constructor calls injectMembers. That fetches the component, creating the
 * ViewComponentManager on the first generatedComponent call. The component is then cast to
 * AliasSenderWidgetInjector, which injects this view as the widget.
 */
package app.alias;

import android.content.Context;
import android.widget.FrameLayout;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/** Hilt base of {@link AliasSenderWidget}: injects the widget once, when it is built. */
public abstract class BaseMvpView extends FrameLayout implements GeneratedComponentManager<Object> {

  private ViewComponentManager component;

  private boolean injected;

  @Override
  public final Object generatedComponent() {
    if (component == null) {
      component = new ViewComponentManager(this, false);
    }
    return component.generatedComponent();
  }

  protected void injectMembers() {
    // The flag keeps a second call from injecting again.
    if (!injected) {
      injected = true;
      ((AliasSenderWidgetInjector) generatedComponent()).injectAliasSenderWidget((AliasSenderWidget) UnsafeCasts.unsafeCast(this));
    }
  }

  BaseMvpView(Context context) {
    super(context);
    if (!isInEditMode()) {
      injectMembers();
    }
  }
}
