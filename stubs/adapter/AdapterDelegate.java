// Stand-in for adapterdelegates4's AbsListItemAdapterDelegate under the name the app calls: a delegate for one item type of a list, usable with the delegate managers.
package adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class AdapterDelegate<I extends T, T, VH extends RecyclerView.ViewHolder>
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

  /** Binds the item to its holder; delegates override it under this name or bindViewHolder. */
  protected void onBindViewHolder(I item, VH holder, List<Object> payloads) {
    bindViewHolder(item, holder, payloads);
  }

  /** onBindViewHolder, under the name some delegates override. */
  protected void bindViewHolder(I item, VH holder, List<Object> payloads) {
    bind(item, holder, payloads);
  }

  /** onBindViewHolder, under the other name some delegates override. */
  protected void bind(I item, VH holder, List<Object> payloads) {
    throw new UnsupportedOperationException("No binding overridden");
  }

  public void onViewRecycled(RecyclerView.ViewHolder holder) {
  }

  public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
  }

  public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
  }
}
