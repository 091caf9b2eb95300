// Stand-in for the editor SDK's frame asset pack (not served here): the pack holds no items.
package frames;

import java.util.ArrayList;
import java.util.List;

public final class FramePackProvider {
  private FramePackProvider() {
  }

  /** The pack's frames, in the editor's order; empty, since the pack is not installed. */
  public static <T> List<T> getFramePack() {
    return new ArrayList<>();
  }
}
