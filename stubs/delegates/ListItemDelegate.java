// Stand-in for adapterdelegates4's AbsListItemAdapterDelegate under the name the directory rows call (type order: item, list item, holder): a delegate for one item type of a list.
package delegates;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class ListItemDelegate<I extends T, T, VH extends RecyclerView.ViewHolder>
    extends com.hannesdorfmann.adapterdelegates4.AdapterDelegate<List<T>> {
  @Override
  protected final boolean isForViewType(List<T> items, int position) {
    return isForItem(items.get(position), items, position);
  }

  @Override
  protected final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
    return createViewHolder(parent);
  }

  @Override
  @SuppressWarnings("unchecked")
  protected final void onBindViewHolder(List<T> items, int position, RecyclerView.ViewHolder holder, List<Object> payloads) {
    onBindViewHolder((I) items.get(position), (VH) holder, payloads);
  }

  protected abstract boolean isForItem(T item, List<T> items, int position);

  protected abstract VH createViewHolder(ViewGroup parent);

  protected abstract void onBindViewHolder(I item, VH holder, List<Object> payloads);
}
