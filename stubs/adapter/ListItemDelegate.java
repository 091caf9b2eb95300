// Stand-in for adapterdelegates4's AbsListItemAdapterDelegate under the name the lightbox rows call: a delegate for one item type of a list, usable with the v5 delegate managers.
package adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class ListItemDelegate<I extends T, T, VH extends RecyclerView.ViewHolder>
    extends com.hannesdorfmann.adapterdelegates4.AdapterDelegate<List<T>> {
  @Override
  protected final boolean r(List<T> items, int position) {
    return isForViewType(items.get(position), items, position);
  }

  @Override
  protected final RecyclerView.ViewHolder u(ViewGroup parent) {
    return onCreateViewHolder(parent);
  }

  @Override
  @SuppressWarnings("unchecked")
  protected final void t(List<T> items, int position, RecyclerView.ViewHolder holder, List<Object> payloads) {
    onBindViewHolder((I) items.get(position), (VH) holder, payloads);
  }

  protected abstract boolean isForViewType(T item, List<T> items, int position);

  protected abstract VH onCreateViewHolder(ViewGroup parent);

  protected abstract void onBindViewHolder(I item, VH holder, List<Object> payloads);

  @Override
  protected final void x(RecyclerView.ViewHolder holder) {
    onViewAttachedToWindow(holder);
  }

  @Override
  protected final void y(RecyclerView.ViewHolder holder) {
    onViewDetachedFromWindow(holder);
  }

  @Override
  protected final void z(RecyclerView.ViewHolder holder) {
    onViewRecycled(holder);
  }

  public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
  }

  public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
  }

  public void onViewRecycled(RecyclerView.ViewHolder holder) {
  }
}
