// Stand-in for adapterdelegates4's AbsListItemAdapterDelegate under the name the hub rows call (type order: item, holder, list item): a delegate for one item type of a list.
package app.list.adapters;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class AdapterDelegate<I extends T, VH extends RecyclerView.ViewHolder, T>
    extends com.hannesdorfmann.adapterdelegates4.AdapterDelegate<List<T>> {
  @Override
  protected final boolean isForViewType(List<T> items, int position) {
    return isForViewType(items.get(position), items, position);
  }

  @Override
  @SuppressWarnings("unchecked")
  protected final void onBindViewHolder(List<T> items, int position, RecyclerView.ViewHolder holder, List<Object> payloads) {
    onBindViewHolder((I) items.get(position), (VH) holder, payloads);
  }

  protected abstract boolean isForViewType(T item, List<T> items, int position);

  protected abstract VH onCreateViewHolder(ViewGroup parent);

  protected abstract void onBindViewHolder(I item, VH holder, List<Object> payloads);
}
