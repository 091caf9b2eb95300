// Stand-in for Hilt's ServiceComponentManager: gets a service's component from the application component.
package dagger.hilt.android.internal.managers;

import android.app.Service;

import dagger.hilt.internal.GeneratedComponentManager;

public final class ServiceComponentManager implements GeneratedComponentManager<Object> {
  /** Implemented by the application component; the default serves the service itself. */
  public interface ServiceComponentBuilderEntryPoint {
    default Object serviceComponent(Service service) {
      return this;
    }
  }

  private final Service service;
  private Object component;

  public ServiceComponentManager(Service service) {
    this.service = service;
  }

  @Override
  public Object generatedComponent() {
    if (component == null) {
      Object parent = Components.of(service.getApplication(), "A service");
      component = parent instanceof ServiceComponentBuilderEntryPoint ? ((ServiceComponentBuilderEntryPoint) parent).serviceComponent(service) : parent;
    }
    return component;
  }
}
