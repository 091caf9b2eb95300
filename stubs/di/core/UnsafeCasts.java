// Stand-in for Hilt's UnsafeCasts under the readable name the conversation settings call: unsafeCast() casts without a check at the call site.
package di.core;

public final class UnsafeCasts {
  private UnsafeCasts() {}

  public static <T> T unsafeCast(Object object) {
    return dagger.hilt.internal.UnsafeCasts.unsafeCast(object);
  }
}
