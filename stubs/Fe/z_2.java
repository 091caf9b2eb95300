// Stand-in for kotlin's TuplesKt under its obfuscated name: a(first, second) pairs two values.
package Fe;

public final class z_2 {
  private z_2() {}

  public static <A, B> s_2<A, B> a(A first, B second) {
    return new s_2<>(first, second);
  }
}
