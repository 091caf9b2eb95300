// Stand-in for androidx.core.util's Consumer: accepts one value.
package androidx.core.util;

public interface Consumer<T> {
  void accept(T t);
}
