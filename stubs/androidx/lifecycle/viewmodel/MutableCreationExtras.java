// Stand-in for androidx.lifecycle.viewmodel's MutableCreationExtras.
package androidx.lifecycle.viewmodel;

public final class MutableCreationExtras extends CreationExtras {
  public MutableCreationExtras() {
  }

  public MutableCreationExtras(CreationExtras initial) {
    map.putAll(initial.map);
  }

  public void set(Object key, Object value) {
    map.put(key, value);
  }
}
