// Stand-in for Markwon's MarkwonSpansFactory under its readable name: the span factory for each node type.
package markup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import io.noties.markwon.MarkwonSpansFactory;

public class SpanFactoryRegistry {
  private final Map<Class<?>, SpanFactory> factories;

  SpanFactoryRegistry(Map<Class<?>, SpanFactory> factories) {
    this.factories = factories;
  }

  /** The factory registered for exactly this node class, or null. */
  public SpanFactory get(Class<?> node) {
    return factories.get(node);
  }

  public static class Builder extends MarkwonSpansFactory.Builder {
    private final Map<Class<?>, SpanFactory> factories = new HashMap<>();

    /** Replaces any factory of the node type; null removes it. */
    @Override
    public Builder setFactory(Class<?> node, SpanFactory factory) {
      if (factory == null) {
        factories.remove(node);
      } else {
        factories.put(node, factory);
      }
      return this;
    }

    /** Keeps the node type's factories and adds this one after them. */
    public Builder appendFactory(Class<?> node, SpanFactory factory) {
      SpanFactory existing = factories.get(node);
      factories.put(node, existing == null ? factory : new Composite(existing, factory));
      return this;
    }

    public SpanFactory getFactory(Class<?> node) {
      return factories.get(node);
    }

    public SpanFactoryRegistry build() {
      return new SpanFactoryRegistry(new HashMap<>(factories));
    }
  }

  /** Gives the spans of both factories, first's first. */
  private static final class Composite implements SpanFactory {
    private final SpanFactory first;
    private final SpanFactory second;

    Composite(SpanFactory first, SpanFactory second) {
      this.first = first;
      this.second = second;
    }

    @Override
    public Object create(MarkupConfiguration configuration, RenderProps props) {
      List<Object> spans = new ArrayList<>();
      add(spans, first.create(configuration, props));
      add(spans, second.create(configuration, props));
      return spans.toArray();
    }

    private static void add(List<Object> spans, Object result) {
      if (result instanceof Object[]) {
        for (Object span : (Object[]) result) {
          add(spans, span);
        }
      } else if (result != null) {
        spans.add(result);
      }
    }
  }
}
