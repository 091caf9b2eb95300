// Stand-in for CameraX's Quirks container under its obfuscated name (b = get): the quirks it was built with, found by class.
package D;

import java.util.ArrayList;
import java.util.List;

public class D0_2 {
  private final List<Object> quirks;

  public D0_2(List<?> quirks) {
    this.quirks = new ArrayList<>(quirks);
  }

  public <T> T b(Class<T> quirkClass) {
    for (Object quirk : quirks) {
      if (quirk.getClass() == quirkClass) {
        return quirkClass.cast(quirk);
      }
    }
    return null;
  }
}
