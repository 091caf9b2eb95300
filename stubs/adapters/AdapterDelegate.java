// Stand-in for adapterdelegates4's AbsListItemAdapterDelegate under the name the comment rows call: one view type, chosen by the item at a position; binds that item to its holder.
package adapters;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class AdapterDelegate<I extends T, T, VH extends RecyclerView.ViewHolder> extends com.hannesdorfmann.adapterdelegates4.AdapterDelegate<List<T>> {
  protected abstract boolean isForItem(T item, List<T> items, int position);

  protected abstract VH createViewHolder(ViewGroup parent);

  protected abstract void bindViewHolder(I item, VH holder, List<Object> payloads);

  /** The holder's view was attached to the window. */
  protected void onViewAttached(RecyclerView.ViewHolder holder) {
  }

  /** The holder's view was detached from the window. */
  protected void onViewDetached(RecyclerView.ViewHolder holder) {
  }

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
    bindViewHolder((I) items.get(position), (VH) holder, payloads);
  }

  @Override
  protected void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
    onViewAttached(holder);
  }

  @Override
  protected void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
    onViewDetached(holder);
  }
}
