// Stand-in for kotlin.enums.EnumEntriesKt: a() wraps an enum's values() array as its read-only entries list.
package Me;

import java.util.AbstractList;
import java.util.RandomAccess;

public final class b_2 {
  private b_2() {}

  public static <E extends Enum<E>> a_2<E> a(E[] entries) {
    return new Entries<>(entries.clone());
  }

  private static final class Entries<E extends Enum<E>> extends AbstractList<E> implements a_2<E>, RandomAccess {
    private final E[] entries;

    Entries(E[] entries) {
      this.entries = entries;
    }

    @Override
    public E get(int index) {
      return entries[index];
    }

    @Override
    public int size() {
      return entries.length;
    }
  }
}
