// Stand-in for adapterdelegates4's AbsListItemAdapterDelegate under the name the survey carousel calls: a delegate for one item type of a list, usable with the delegate managers.
package delegation;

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
  protected final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
    return createViewHolder(parent);
  }

  @Override
  @SuppressWarnings("unchecked")
  protected final void onBindViewHolder(List<T> items, int position, RecyclerView.ViewHolder holder, List<Object> payloads) {
    bind((I) items.get(position), (VH) holder, payloads);
  }

  @Override
  protected final void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
    onViewAttached(holder);
  }

  @Override
  protected final void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
    onViewDetached(holder);
  }

  protected abstract boolean isForViewType(T item, List<T> items, int position);

  protected abstract VH createViewHolder(ViewGroup parent);

  protected abstract void bind(I item, VH holder, List<Object> payloads);

  public void onViewAttached(RecyclerView.ViewHolder holder) {
  }

  public void onViewDetached(RecyclerView.ViewHolder holder) {
  }
}
