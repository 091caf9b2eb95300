// Stand-in for kotlin.collections' CollectionsKt facade under another obfuscated name: listOf(element).
package Ge;

import java.util.Collections;
import java.util.List;

public final class CollectionUtils {
  private CollectionUtils() {}

  public static <T> List<T> listOf(T element) {
    return Collections.singletonList(element);
  }
}
