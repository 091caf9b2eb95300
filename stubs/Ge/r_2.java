// Stand-in for kotlin.collections' CollectionsKt facade: w0() is lastOrNull.
package Ge;

import java.util.List;

public final class r_2 {
  private r_2() {}

  public static <T> T w0(List<? extends T> list) {
    return list.isEmpty() ? null : list.get(list.size() - 1);
  }
}
