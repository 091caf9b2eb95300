package app.iter;

import org.hamcrest.SelfDescribing;

import java.util.Iterator;

/**
 * Wraps each item of an ordinary iterator in a {@link ValueHolder}.
 */
public class WrappingIterator<T> implements Iterator<SelfDescribing> {
  private Iterator<T> iterator;

  public WrappingIterator(Iterator<T> iterator) {
    this.iterator = iterator;
  }

  /**
   * @return the next item of the wrapped iterator in a ValueHolder.
   */
  @Override
  public SelfDescribing next() {
    // Each call creates a new holder. Holders are not reused.
    return new ValueHolder<>(iterator.next());
  }

  @Override
  public boolean hasNext() {
    return iterator.hasNext();
  }

  @Override
  public void remove() {
    // Works only if the wrapped iterator supports remove.
    iterator.remove();
  }
}
