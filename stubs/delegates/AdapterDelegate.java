// Stand-in for adapterdelegates4's list-item delegate (called under this name): one view type, chosen by the item at a position; binds that item to its holder.
package delegates;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class AdapterDelegate<I extends T, T, VH extends RecyclerView.ViewHolder>
    extends com.hannesdorfmann.adapterdelegates4.AdapterDelegate<List<T>> {
  protected abstract boolean isForViewType(T item, List<T> items, int position);

  /** Subclasses create their holder here or in onCreateViewHolder. */
  protected VH createViewHolder(ViewGroup parent) {
    throw new UnsupportedOperationException("No view holder factory");
  }

  @Override
  protected VH onCreateViewHolder(ViewGroup parent) {
    return createViewHolder(parent);
  }

  /** Binds the item to its holder; delegates override it under one of its three names. */
  protected void bindItem(I item, VH holder, List<Object> payloads) {
    bindViewHolder(item, holder, payloads);
  }

  /** bindItem, under the name some delegates override. */
  protected void bindViewHolder(I item, VH holder, List<Object> payloads) {
    onBindViewHolder(item, holder, payloads);
  }

  /** bindItem, under the other name some delegates override. */
  protected void onBindViewHolder(I item, VH holder, List<Object> payloads) {
    bind(item, holder, payloads);
  }

  /** bindItem, under the fourth name some delegates override. */
  protected void bind(I item, VH holder, List<Object> payloads) {
    throw new UnsupportedOperationException("No binding overridden");
  }

  @Override
  protected final boolean isForViewType(List<T> items, int position) {
    return isForViewType(items.get(position), items, position);
  }

  @Override
  @SuppressWarnings("unchecked")
  protected final void onBindViewHolder(List<T> items, int position, RecyclerView.ViewHolder holder, List<Object> payloads) {
    bindItem((I) items.get(position), (VH) holder, payloads);
  }
}
