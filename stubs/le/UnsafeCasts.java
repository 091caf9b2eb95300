// Stand-in for Hilt's UnsafeCasts under its plain name: unsafeCast() casts without a check at the call site.
package le;

public final class UnsafeCasts {
  private UnsafeCasts() {}

  @SuppressWarnings("unchecked")
  public static <T> T unsafeCast(Object object) {
    return (T) object;
  }
}
