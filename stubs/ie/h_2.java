// Stand-in for Hilt's ServiceComponentManager: gets a service's component from the application component.
package ie;

import android.app.Service;

public final class h_2 implements le.b_2<Object> {
  /** Implemented by the application component; the default serves the service itself. */
  public interface a_2 {
    default Object serviceComponent(Service service) {
      return this;
    }
  }

  private final Service service;
  private Object component;

  public h_2(Service service) {
    this.service = service;
  }

  @Override
  public Object I7() {
    if (component == null) {
      Object parent = Components.of(service.getApplication(), "A service");
      component = parent instanceof a_2 ? ((a_2) parent).serviceComponent(service) : parent;
    }
    return component;
  }
}
