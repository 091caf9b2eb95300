// Stand-in for Hilt's ViewComponentManager under the name some views call: the view's component, found as ie.i_2 finds it.
package ie;

import android.view.View;
import dagger.hilt.internal.GeneratedComponentManager;

public final class ComponentManager implements GeneratedComponentManager<Object> {
  private final i_2 delegate;

  public ComponentManager(View view, boolean hasFragmentBindings) {
    delegate = new i_2(view, hasFragmentBindings);
  }

  @Override
  public Object generatedComponent() {
    return delegate.I7();
  }
}
