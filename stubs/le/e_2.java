// Stand-in for Hilt's UnsafeCasts: a() casts without a check at the call site.
package le;

public final class e_2 {
  private e_2() {}

  @SuppressWarnings("unchecked")
  public static <T> T a(Object object) {
    return (T) object;
  }
}
