package app.iter;

import Jh.c_2;
import Jh.e_2;

/**
 * Holds a single value and passes it on to the argument of {@link #a}.
 * @param <T> the type of the held value.
 */
public class ValueHolder<T> implements e_2 {
  private T value;

  public ValueHolder(T value) {
    this.value = value;
  }

  @Override
  public void a(c_2 target) {
    // Passes the same held value, possibly null, every time a is called.
    target.b(value);
  }
}
