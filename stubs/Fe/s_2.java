// Stand-in for kotlin.Pair under its obfuscated name: an immutable pair of first and second.
package Fe;

import java.util.Objects;

public final class s_2<A, B> {
  private final A first;
  private final B second;

  public s_2(A first, B second) {
    this.first = first;
    this.second = second;
  }

  public A getFirst() {
    return first;
  }

  public B getSecond() {
    return second;
  }

  public A component1() {
    return first;
  }

  public B component2() {
    return second;
  }

  /** The first value, under its obfuscated name. */
  public A c() {
    return first;
  }

  /** The second value, under its obfuscated name. */
  public B d() {
    return second;
  }

  @Override
  public boolean equals(Object other) {
    if (!(other instanceof s_2)) {
      return false;
    }
    s_2<?, ?> pair = (s_2<?, ?>) other;
    return Objects.equals(first, pair.first) && Objects.equals(second, pair.second);
  }

  @Override
  public int hashCode() {
    return Objects.hash(first, second);
  }

  @Override
  public String toString() {
    return "(" + first + ", " + second + ")";
  }
}
