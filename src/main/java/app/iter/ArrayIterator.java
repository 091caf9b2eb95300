package app.iter;

import java.lang.reflect.Array;
import java.util.Iterator;

/**
 * Class for wrapping java arrays as iterators.
 */
public class ArrayIterator implements Iterator<Object> {
  private int index = 0;
  private final Object array;

  /**
   * Creates an iterator over a java array.
   * @param array the array.
   */
  public ArrayIterator(Object array) {
    // A null argument throws NullPointerException here. Primitive arrays are accepted, and
    // Array.get boxes their elements, e.g. int[] yields Integer.
    if ( ! array.getClass().isArray() ) throw new IllegalArgumentException("not an array");
    this.array = array;
  }

  @Override
  public boolean hasNext() {
    return (index < Array.getLength(array));
  }

  @Override
  public Object next() {
    // Past the end, Array.get throws ArrayIndexOutOfBoundsException.
    return Array.get(array, index++);
  }

  /**
   * Can't remove from an array.
   */
  @Override
  public void remove() {
    throw new UnsupportedOperationException("cannot remove items from an array");
  }
}
