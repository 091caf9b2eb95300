// Stand-in for Markwon's RenderProps under its readable name: the Prop values set while a node renders.
package markup;

import java.util.HashMap;
import java.util.Map;

public class RenderProps extends io.noties.markwon.RenderProps {
  private final Map<Prop<?>, Object> values = new HashMap<>();

  @SuppressWarnings("unchecked")
  public <T> T get(Prop<T> prop) {
    return (T) values.get(prop);
  }

  public <T> void set(Prop<T> prop, T value) {
    if (value == null) {
      values.remove(prop);
    } else {
      values.put(prop, value);
    }
  }

  public void clearAll() {
    values.clear();
  }
}
