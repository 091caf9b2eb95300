// Stand-in for the editor SDK's filter asset pack (not served here): the pack holds no items.
package filters;

import java.util.ArrayList;
import java.util.List;

public final class FilterPackProvider {
  private FilterPackProvider() {
  }

  /** The pack's filters, in the editor's order; empty, since the pack is not installed. */
  public static <T> List<T> getFilterPack() {
    return new ArrayList<>();
  }
}
