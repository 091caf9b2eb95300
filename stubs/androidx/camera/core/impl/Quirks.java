// Stand-in for CameraX's Quirks container: the quirks it was built with, found by class.
package androidx.camera.core.impl;

import java.util.ArrayList;
import java.util.List;

public class Quirks {
  private final List<Object> quirks;

  public Quirks(List<?> quirks) {
    this.quirks = new ArrayList<>(quirks);
  }

  public <T> T get(Class<T> quirkClass) {
    for (Object quirk : quirks) {
      if (quirk.getClass() == quirkClass) {
        return quirkClass.cast(quirk);
      }
    }
    return null;
  }
}
