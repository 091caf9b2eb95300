// Stand-in for androidx.recyclerview's AsyncListDiffer: keeps the current list and, on submitList, reports the difference from the previous one. The diff is computed on the calling thread.
package androidx.recyclerview.widget;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AsyncListDiffer<T> {
  public interface ListListener<T> {
    void onCurrentListChanged(List<T> previousList, List<T> currentList);
  }

  private final ListUpdateCallback updateCallback;
  private final DiffUtil.ItemCallback<T> itemCallback;
  private final List<ListListener<T>> listeners = new ArrayList<>();
  private List<T> list;
  private List<T> readOnlyList = Collections.emptyList();

  public AsyncListDiffer(RecyclerView.Adapter<?> adapter, DiffUtil.ItemCallback<T> diffCallback) {
    this(new AdapterListUpdateCallback(adapter), diffCallback);
  }

  public AsyncListDiffer(ListUpdateCallback listUpdateCallback,
      DiffUtil.ItemCallback<T> diffCallback) {
    this.updateCallback = listUpdateCallback;
    this.itemCallback = diffCallback;
  }

  public List<T> getCurrentList() {
    return readOnlyList;
  }

  public void submitList(List<T> newList) {
    submitList(newList, null);
  }

  /**
   * getCurrentList returns newList as soon as this returns, and a later submit cannot overtake it;
   * androidx waits for a background diff and drops a result a newer submit has superseded.
   */
  public void submitList(List<T> newList, Runnable commitCallback) {
    List<T> previous = readOnlyList;
    if (newList == list) {
      if (commitCallback != null) {
        commitCallback.run();
      }
      return;
    }
    if (newList == null) {
      int count = list == null ? 0 : list.size();
      list = null;
      readOnlyList = Collections.emptyList();
      if (count > 0) {
        updateCallback.onRemoved(0, count);
      }
    } else if (list == null) {
      list = newList;
      readOnlyList = Collections.unmodifiableList(newList);
      if (!newList.isEmpty()) {
        updateCallback.onInserted(0, newList.size());
      }
    } else {
      final List<T> oldList = list;
      DiffUtil.DiffResult result = DiffUtil.calculateDiff(new DiffUtil.Callback() {
        @Override
        public int getOldListSize() {
          return oldList.size();
        }

        @Override
        public int getNewListSize() {
          return newList.size();
        }

        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
          T oldItem = oldList.get(oldItemPosition);
          T newItem = newList.get(newItemPosition);
          if (oldItem != null && newItem != null) {
            return itemCallback.areItemsTheSame(oldItem, newItem);
          }
          return oldItem == null && newItem == null;
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
          T oldItem = oldList.get(oldItemPosition);
          T newItem = newList.get(newItemPosition);
          if (oldItem != null && newItem != null) {
            return itemCallback.areContentsTheSame(oldItem, newItem);
          }
          return oldItem == null && newItem == null;
        }

        @Override
        public Object getChangePayload(int oldItemPosition, int newItemPosition) {
          T oldItem = oldList.get(oldItemPosition);
          T newItem = newList.get(newItemPosition);
          return oldItem != null && newItem != null
              ? itemCallback.getChangePayload(oldItem, newItem) : null;
        }
      });
      list = newList;
      readOnlyList = Collections.unmodifiableList(newList);
      result.dispatchUpdatesTo(updateCallback);
    }
    for (ListListener<T> listener : new ArrayList<>(listeners)) {
      listener.onCurrentListChanged(previous, readOnlyList);
    }
    if (commitCallback != null) {
      commitCallback.run();
    }
  }

  public void addListListener(ListListener<T> listener) {
    listeners.add(listener);
  }

  public void removeListListener(ListListener<T> listener) {
    listeners.remove(listener);
  }
}
