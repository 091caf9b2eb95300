// Stand-in for kotlin.collections' CollectionsKt facade: w0() is lastOrNull, l0() firstOrNull, e() listOf(element) and p() listOf(vararg elements).
package Ge;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class r_2 {
  private r_2() {}

  public static <T> T w0(List<? extends T> list) {
    return list.isEmpty() ? null : list.get(list.size() - 1);
  }

  public static <T> T l0(List<? extends T> list) {
    return list.isEmpty() ? null : list.get(0);
  }

  public static <T> List<T> e(T element) {
    return Collections.singletonList(element);
  }

  public static <T> List<T> p(T[] elements) {
    return elements.length > 0 ? Arrays.asList(elements) : Collections.emptyList();
  }
}
