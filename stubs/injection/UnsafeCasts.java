// Stand-in for Hilt's UnsafeCasts under its readable name: unsafeCast() casts without a check at the call site.
package injection;

public final class UnsafeCasts {
  private UnsafeCasts() {}

  public static <T> T unsafeCast(Object object) {
    return dagger.hilt.internal.UnsafeCasts.unsafeCast(object);
  }
}
