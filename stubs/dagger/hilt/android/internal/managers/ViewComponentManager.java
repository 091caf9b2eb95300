// Stand-in for Hilt's ViewComponentManager: the view's component, found as ie.i_2 finds it.
package dagger.hilt.android.internal.managers;

import android.view.View;

import dagger.hilt.internal.GeneratedComponentManager;

public final class ViewComponentManager implements GeneratedComponentManager<Object> {
  private final ie.i_2 delegate;

  public ViewComponentManager(View view, boolean hasFragmentBindings) {
    delegate = new ie.i_2(view, hasFragmentBindings);
  }

  @Override
  public Object generatedComponent() {
    return delegate.I7();
  }
}
