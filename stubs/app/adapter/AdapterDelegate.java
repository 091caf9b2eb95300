// Stand-in for adapterdelegates4's AbsListItemAdapterDelegate under the name the favourites list's rows call: one view type, chosen by the item at a position; binds that item to its holder.
package app.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class AdapterDelegate<I extends T, T, VH extends RecyclerView.ViewHolder> extends com.hannesdorfmann.adapterdelegates4.AdapterDelegate<List<T>> {
  protected abstract boolean isEmptyItem(T item, List<T> items, int position);

  protected abstract VH createViewHolder(ViewGroup parent);

  protected abstract void bindEmptyItem(I item, VH holder, List<Object> payloads);

  @Override
  protected final boolean isForViewType(List<T> items, int position) {
    return isEmptyItem(items.get(position), items, position);
  }

  @Override
  protected final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
    return createViewHolder(parent);
  }

  @Override
  @SuppressWarnings("unchecked")
  protected final void onBindViewHolder(List<T> items, int position, RecyclerView.ViewHolder holder, List<Object> payloads) {
    bindEmptyItem((I) items.get(position), (VH) holder, payloads);
  }
}
