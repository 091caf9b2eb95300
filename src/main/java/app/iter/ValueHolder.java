package app.iter;

import org.hamcrest.Description;
import org.hamcrest.SelfDescribing;

/**
 * Holds a single value and passes it on to the argument of {@link #describeTo}.
 * @param <T> the type of the held value.
 */
public class ValueHolder<T> implements SelfDescribing {
  private T value;

  public ValueHolder(T value) {
    this.value = value;
  }

  @Override
  public void describeTo(Description target) {
    // Passes the same held value, possibly null, every time describeTo is called.
    target.appendValue(value);
  }
}
