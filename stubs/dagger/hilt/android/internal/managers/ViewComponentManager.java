// Stand-in for Hilt's ViewComponentManager: the view's component, found as ViewComponentManager finds it.
package dagger.hilt.android.internal.managers;

import android.view.View;

import dagger.hilt.internal.GeneratedComponentManager;

public final class ViewComponentManager implements GeneratedComponentManager<Object> {
  private final ViewComponentManager delegate;

  public ViewComponentManager(View view, boolean hasFragmentBindings) {
    delegate = new ViewComponentManager(view, hasFragmentBindings);
  }

  @Override
  public Object generatedComponent() {
    return delegate.generatedComponent();
  }
}
