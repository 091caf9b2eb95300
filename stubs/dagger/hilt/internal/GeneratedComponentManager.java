// Stand-in for Hilt's GeneratedComponentManager: an object (the Hilt application, activity, fragment or view) that owns a component.
package dagger.hilt.internal;

public interface GeneratedComponentManager<T> {
  T generatedComponent();
}
