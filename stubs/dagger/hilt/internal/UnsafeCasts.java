// Stand-in for Hilt's UnsafeCasts under its plain name: unsafeCast() casts without a check at the call site.
package dagger.hilt.internal;

public final class UnsafeCasts {
  private UnsafeCasts() {}

  public static <T> T unsafeCast(Object object) {
    return UnsafeCasts.unsafeCast(object);
  }
}
