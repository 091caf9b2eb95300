// Stand-in for Hilt's ApplicationComponentManager: builds the application component once from its supplier.
package dagger.hilt.android.internal.managers;

import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Builds the application component once, on first request, and returns it thereafter.
 */
public final class ApplicationComponentManager implements GeneratedComponentManager<Object> {
  private final ComponentSupplier componentCreator;
  private final Object componentLock = new Object();
  private volatile Object component;

  public ApplicationComponentManager(ComponentSupplier componentCreator) {
    this.componentCreator = componentCreator;
  }

  @Override
  public Object generatedComponent() {
    if (component == null) {
      synchronized (componentLock) {
        if (component == null) {
          component = componentCreator.get();
        }
      }
    }
    return component;
  }
}
