// Stand-in for adapterdelegates4's AbsListItemAdapterDelegate under the name the lightbox rows call: a delegate for one item type of a list, usable with the delegate managers.
package adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class ListItemDelegate<I extends T, T, VH extends RecyclerView.ViewHolder>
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

  public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
  }

  public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
  }

  public void onViewRecycled(RecyclerView.ViewHolder holder) {
  }
}
