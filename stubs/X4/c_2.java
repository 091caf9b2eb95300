// Stand-in for Coil's MemoryCache: decoded images by key; b_2 is MemoryCache.Key, c() is remove.
package X4;

import android.graphics.drawable.Drawable;
import java.util.HashMap;
import java.util.Map;

public final class c_2 {
  /** A cache key: the request's data as text. */
  public static final class b_2 {
    private final String key;

    public b_2(String key) {
      this.key = key;
    }

    @Override
    public boolean equals(Object other) {
      return other instanceof b_2 && ((b_2) other).key.equals(key);
    }

    @Override
    public int hashCode() {
      return key.hashCode();
    }
  }

  private final Map<b_2, Drawable> entries = new HashMap<>();

  public Drawable get(b_2 key) {
    return entries.get(key);
  }

  public void set(b_2 key, Drawable value) {
    entries.put(key, value);
  }

  /** remove(key): true when an entry was there. */
  public boolean c(b_2 key) {
    return entries.remove(key) != null;
  }
}
