// Stand-in for Coil's MemoryCache: decoded images by key, with its Key.
package coil.memory;

import android.graphics.drawable.Drawable;
import java.util.HashMap;
import java.util.Map;

public final class MemoryCache {
  /** A cache key: the request's data as text. */
  public static final class Key {
    private final String key;

    public Key(String key) {
      this.key = key;
    }

    @Override
    public boolean equals(Object other) {
      return other instanceof Key && ((Key) other).key.equals(key);
    }

    @Override
    public int hashCode() {
      return key.hashCode();
    }
  }

  private final Map<Key, Drawable> entries = new HashMap<>();

  public Drawable get(Key key) {
    return entries.get(key);
  }

  public void set(Key key, Drawable value) {
    entries.put(key, value);
  }

  /** remove(key): true when an entry was there. */
  public boolean remove(Key key) {
    return entries.remove(key) != null;
  }
}
