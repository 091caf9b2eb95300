// Shared by the Hilt component-manager stand-ins in this package: reads the component of the object that owns it.
package dagger.hilt.android.internal.managers;

import dagger.hilt.internal.GeneratedComponentManager;

final class Components {
  private Components() {}

  static Object of(Object owner, String role) {
    if (!(owner instanceof GeneratedComponentManager)) {
      throw new IllegalStateException(role + " must belong to an owner of a component; found: "
          + (owner == null ? null : owner.getClass()));
    }
    return ((GeneratedComponentManager<?>) owner).generatedComponent();
  }
}
