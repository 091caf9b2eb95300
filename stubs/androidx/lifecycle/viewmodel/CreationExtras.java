// Stand-in for androidx.lifecycle.viewmodel's CreationExtras: extra values handed to a ViewModel factory.
package androidx.lifecycle.viewmodel;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class CreationExtras {
  final Map<Object, Object> map = new LinkedHashMap<>();

  public Object get(Object key) {
    return map.get(key);
  }

  public static final class Empty extends CreationExtras {
    public static final Empty INSTANCE = new Empty();

    private Empty() {
    }
  }
}
