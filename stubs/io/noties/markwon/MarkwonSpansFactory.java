// Stand-in for Markwon's MarkwonSpansFactory: its Builder maps node types to span factories; markup.SpanFactoryRegistry.Builder is its readable form. setFactory takes markup.SpanFactory, the readable name of SpanFactory's own supertype, so that the readable builder's setFactory overrides it.
package io.noties.markwon;

import java.util.LinkedHashMap;
import java.util.Map;

public final class MarkwonSpansFactory {
  private MarkwonSpansFactory() {}

  public static class Builder {
    private final Map<Class<?>, markup.SpanFactory> factories = new LinkedHashMap<>();

    public Builder setFactory(Class<?> node, markup.SpanFactory factory) {
      if (factory == null) {
        factories.remove(node);
      } else {
        factories.put(node, factory);
      }
      return this;
    }
  }
}
