// Stand-in for Hilt's EntryPoints: returns a component, or the component of a component manager such as the Hilt application, as one of the entry point interfaces it implements.
package dagger.hilt;

import dagger.hilt.internal.GeneratedComponentManager;

public final class EntryPoints {
  private EntryPoints() {}

  public static <T> T get(Object component, Class<T> entryPoint) {
    if (component instanceof GeneratedComponentManager) {
      component = ((GeneratedComponentManager<?>) component).generatedComponent();
    }
    return entryPoint.cast(component);
  }
}
