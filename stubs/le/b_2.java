// Stand-in for Hilt's GeneratedComponentManager under its obfuscated name: I7() returns the component it owns.
package le;

import dagger.hilt.internal.GeneratedComponentManager;

public interface b_2<T> extends GeneratedComponentManager<T> {
  T I7();

  @Override
  default T generatedComponent() {
    return I7();
  }
}
