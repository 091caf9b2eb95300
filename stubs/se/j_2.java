// Stand-in for Markwon's MarkwonSpansFactory: its builder a_2 maps node types to span factories (b = setFactory); markup.SpanFactoryRegistry.Builder is its readable form.
package se;

import java.util.LinkedHashMap;
import java.util.Map;

public final class j_2 {
  private j_2() {}

  public static class a_2 {
    private final Map<Class<?>, u_2> factories = new LinkedHashMap<>();

    public a_2 b(Class<?> node, u_2 factory) {
      if (factory == null) {
        factories.remove(node);
      } else {
        factories.put(node, factory);
      }
      return this;
    }
  }
}
