// Stand-in for the editor SDK's overlay asset pack (not served here): the pack holds no items.
package overlays;

import java.util.ArrayList;
import java.util.List;

public final class OverlayPackProvider {
  private OverlayPackProvider() {
  }

  /** The pack's overlays, in the editor's order; empty, since the pack is not installed. */
  public static <T> List<T> getOverlayPack() {
    return new ArrayList<>();
  }
}
