// Stand-in for the editor SDK's font asset pack (not served here): the pack holds no items.
package fonts;

import java.util.ArrayList;
import java.util.List;

public final class FontPackProvider {
  private FontPackProvider() {
  }

  /** The pack's fonts, in the editor's order; empty, since the pack is not installed. */
  public static <T> List<T> getFontPack() {
    return new ArrayList<>();
  }
}
