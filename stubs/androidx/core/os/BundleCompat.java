// Stand-in for androidx.core.os' BundleCompat: typed Parcelable reads from a Bundle.
package androidx.core.os;

import android.os.Bundle;
import android.os.Parcelable;

public final class BundleCompat {
  private BundleCompat() {
  }

  public static <T> T getParcelable(Bundle in, String key, Class<T> clazz) {
    return in.getParcelable(key, clazz);
  }

  public static Parcelable[] getParcelableArray(Bundle in, String key, Class<? extends Parcelable> clazz) {
    return in.getParcelableArray(key, clazz);
  }
}
