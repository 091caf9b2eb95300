// Stand-in for Markwon's Prop: a named key for a value kept in RenderProps while a node renders.
package markup;

public final class Prop<T> {
  private final String name;

  private Prop(String name) {
    this.name = name;
  }

  public static <T> Prop<T> of(String name) {
    return new Prop<>(name);
  }

  public String name() {
    return name;
  }

  public T get(RenderProps props) {
    return props.get(this);
  }

  public T get(RenderProps props, T defValue) {
    T value = props.get(this);
    return value != null ? value : defValue;
  }

  /** Setting null removes the value. */
  public void set(RenderProps props, T value) {
    props.set(this, value);
  }

  @Override
  public boolean equals(Object o) {
    return o instanceof Prop && ((Prop<?>) o).name.equals(name);
  }

  @Override
  public int hashCode() {
    return name.hashCode();
  }
}
