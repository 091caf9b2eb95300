// Stand-in for adapterdelegates' AbsListItemAdapterDelegate: a delegate for one item type of a list; B = isForViewType, u = onCreateViewHolder, D = onBindViewHolder, A = onViewRecycled.
package v5;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class b_2<I extends T, T, VH extends RecyclerView.ViewHolder> extends c_2<List<T>> {
  @Override
  protected final boolean r(List<T> items, int position) {
    return B(items.get(position), items, position);
  }

  @Override
  @SuppressWarnings("unchecked")
  protected final void t(List<T> items, int position, RecyclerView.ViewHolder holder, List<Object> payloads) {
    D((I) items.get(position), (VH) holder, payloads);
  }

  @Override
  protected abstract VH u(ViewGroup parent);

  protected boolean B(T item, List<T> items, int position) {
    return isForItem(item, items, position);
  }

  /** isForViewType, under the names the comment rows override. */
  protected boolean isForItem(T item, List<T> items, int position) {
    return isForViewType(item, items, position);
  }

  protected boolean isForViewType(T item, List<T> items, int position) {
    throw new UnsupportedOperationException("isForViewType not overridden");
  }

  protected void D(I item, VH holder, List<Object> payloads) {
    bindViewHolder(item, holder, payloads);
  }

  /** onBindViewHolder, under the name the comment rows override. */
  protected void bindViewHolder(I item, VH holder, List<Object> payloads) {
    onBindViewHolder(item, holder, payloads);
  }

  protected void onBindViewHolder(I item, VH holder, List<Object> payloads) {
    throw new UnsupportedOperationException("onBindViewHolder not overridden");
  }

  /** onViewRecycled, under the name the list-item delegates override. */
  protected void A(RecyclerView.ViewHolder holder) {
  }

  @Override
  protected void z(RecyclerView.ViewHolder holder) {
    A(holder);
  }
}
