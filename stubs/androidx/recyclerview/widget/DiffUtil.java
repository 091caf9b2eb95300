// Stand-in for androidx.recyclerview's DiffUtil: finds the removals, insertions and changes that turn an old list into a new one (through a longest common subsequence of matching items) and reports them in order, from the start of the lists.
package androidx.recyclerview.widget;

import java.util.ArrayList;
import java.util.List;

public class DiffUtil {
  private DiffUtil() {
  }

  public abstract static class Callback {
    public abstract int getOldListSize();

    public abstract int getNewListSize();

    public abstract boolean areItemsTheSame(int oldItemPosition, int newItemPosition);

    public abstract boolean areContentsTheSame(int oldItemPosition, int newItemPosition);

    public Object getChangePayload(int oldItemPosition, int newItemPosition) {
      return null;
    }
  }

  public abstract static class ItemCallback<T> {
    public abstract boolean areItemsTheSame(T oldItem, T newItem);

    public abstract boolean areContentsTheSame(T oldItem, T newItem);

    public Object getChangePayload(T oldItem, T newItem) {
      return null;
    }
  }

  public static DiffResult calculateDiff(Callback cb) {
    return calculateDiff(cb, true);
  }

  public static DiffResult calculateDiff(Callback cb, boolean detectMoves) {
    int n = cb.getOldListSize();
    int m = cb.getNewListSize();
    // lcs[i][j]: length of the longest common subsequence of old[i..] and new[j..].
    int[][] lcs = new int[n + 1][m + 1];
    for (int i = n - 1; i >= 0; i--) {
      for (int j = m - 1; j >= 0; j--) {
        lcs[i][j] = cb.areItemsTheSame(i, j)
            ? lcs[i + 1][j + 1] + 1 : Math.max(lcs[i + 1][j], lcs[i][j + 1]);
      }
    }
    List<int[]> matches = new ArrayList<>();
    int i = 0;
    int j = 0;
    while (i < n && j < m) {
      if (cb.areItemsTheSame(i, j) && lcs[i][j] == lcs[i + 1][j + 1] + 1) {
        matches.add(new int[] {i, j});
        i++;
        j++;
      } else if (lcs[i + 1][j] >= lcs[i][j + 1]) {
        i++;
      } else {
        j++;
      }
    }
    return new DiffResult(cb, n, m, matches);
  }

  public static class DiffResult {
    public static final int NO_POSITION = -1;

    private final Callback callback;
    private final int oldSize;
    private final int newSize;
    private final List<int[]> matches;
    private final int[] oldToNew;
    private final int[] newToOld;

    DiffResult(Callback callback, int oldSize, int newSize, List<int[]> matches) {
      this.callback = callback;
      this.oldSize = oldSize;
      this.newSize = newSize;
      this.matches = matches;
      oldToNew = new int[oldSize];
      newToOld = new int[newSize];
      java.util.Arrays.fill(oldToNew, NO_POSITION);
      java.util.Arrays.fill(newToOld, NO_POSITION);
      for (int[] match : matches) {
        oldToNew[match[0]] = match[1];
        newToOld[match[1]] = match[0];
      }
    }

    public int convertOldPositionToNew(int oldListPosition) {
      return oldToNew[oldListPosition];
    }

    public int convertNewPositionToOld(int newListPosition) {
      return newToOld[newListPosition];
    }

    public void dispatchUpdatesTo(RecyclerView.Adapter<?> adapter) {
      dispatchUpdatesTo(new AdapterListUpdateCallback(adapter));
    }

    /**
     * Walks the lists from the start, so each update's positions are already those of the new list: before each
     * matched pair, the unmatched old items are removed and the unmatched new items are inserted; a matched pair
     * whose contents differ is reported as changed. (The stand-in RecyclerView binds on each update from the
     * adapter's new list, so a position still counted in the old list would bind another item's row.)
     */
    public void dispatchUpdatesTo(ListUpdateCallback updateCallback) {
      int oldStart = 0;
      int newStart = 0;
      for (int k = 0; k <= matches.size(); k++) {
        int oldPos = k == matches.size() ? oldSize : matches.get(k)[0];
        int newPos = k == matches.size() ? newSize : matches.get(k)[1];
        if (oldPos > oldStart) {
          updateCallback.onRemoved(newStart, oldPos - oldStart);
        }
        if (newPos > newStart) {
          updateCallback.onInserted(newStart, newPos - newStart);
        }
        if (k < matches.size() && !callback.areContentsTheSame(oldPos, newPos)) {
          updateCallback.onChanged(newPos, 1, callback.getChangePayload(oldPos, newPos));
        }
        oldStart = oldPos + 1;
        newStart = newPos + 1;
      }
    }
  }
}
