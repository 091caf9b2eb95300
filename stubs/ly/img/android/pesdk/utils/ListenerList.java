// Stand-in for the editor SDK's ListenerList: a listener list that iterates over a snapshot taken at beginIteration.
package ly.img.android.pesdk.utils;

import java.util.ArrayList;
import java.util.List;

public class ListenerList<T> {
  private final List<T> listeners = new ArrayList<>();
  private List<T> snapshot;
  private int depth;

  public synchronized void add(T listener) {
    if (!listeners.contains(listener)) {
      listeners.add(listener);
    }
  }

  public synchronized void remove(T listener) {
    listeners.remove(listener);
  }

  /** Takes the snapshot to iterate over; false when there is nobody to call. */
  public synchronized boolean beginIteration() {
    if (depth == 0) {
      snapshot = new ArrayList<>(listeners);
    }
    depth++;
    return !snapshot.isEmpty();
  }

  public synchronized T getOrNull(int index) {
    List<T> list = snapshot != null ? snapshot : listeners;
    return index >= 0 && index < list.size() ? list.get(index) : null;
  }

  public synchronized void endIteration() {
    if (depth > 0 && --depth == 0) {
      snapshot = null;
    }
  }
}
