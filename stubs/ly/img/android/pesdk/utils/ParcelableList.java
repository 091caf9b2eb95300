// Stand-in for the editor SDK's ParcelableList: a list that tells its listeners about added and removed items.
package ly.img.android.pesdk.utils;

import java.util.ArrayList;
import java.util.List;

public class ParcelableList<T> extends ArrayList<T> {
  /** Change callbacks; a listener overrides those it needs. */
  public interface Listener {
    default void onBeforeItemAdded(List<?> data, int position) {}

    default void onItemAdded(List<?> data, int position) {}

    default void onItemsAdded(List<?> data, int startPosition, int endPosition) {}

    default void onItemRangeAdded(List<?> data, int startIndex, int endIndex) {}

    default void onBeforeItemRemoved(List<?> data, int position) {}

    default void onItemRemoved(List<?> data, int position) {}

    default void onBeforeItemsRemoved(List<?> data, int positionStart, int count) {}

    default void onItemsRemoved(List<?> data, int startPosition, int count) {}

    default void onItemRangeRemoved(List<?> data, int startIndex, int endIndex) {}

    default void onItemChanged(List<?> data, int index) {}

    default void onItemRangeChanged(List<?> data, int startIndex, int endIndex) {}

    default void onListChanged(List<?> data) {}

    default void onListInvalidated(List<?> data) {}
  }

  private final List<Listener> listeners = new ArrayList<>();

  /** Reads a list written with Parcel.writeList. */
  @SuppressWarnings("unchecked")
  public static <T> ParcelableList<T> fromParcel(android.os.Parcel in, ClassLoader loader) {
    ParcelableList<T> list = new ParcelableList<>();
    in.readList(list, loader);
    return list;
  }

  public void addCallback(Listener listener) {
    listeners.add(listener);
  }

  public void addListener(Listener listener) {
    addCallback(listener);
  }

  public void removeCallback(Listener listener) {
    listeners.remove(listener);
  }

  @Override
  public boolean add(T item) {
    int position = size();
    for (Listener listener : new ArrayList<>(listeners)) {
      listener.onBeforeItemAdded(this, position);
    }
    super.add(item);
    for (Listener listener : new ArrayList<>(listeners)) {
      listener.onItemAdded(this, position);
    }
    return true;
  }

  @Override
  public T remove(int position) {
    for (Listener listener : new ArrayList<>(listeners)) {
      listener.onBeforeItemRemoved(this, position);
    }
    T item = super.remove(position);
    for (Listener listener : new ArrayList<>(listeners)) {
      listener.onItemRemoved(this, position);
    }
    return item;
  }
}
