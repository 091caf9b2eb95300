// Stand-in for adapterdelegates' AbsListItemAdapterDelegate, under the name the stories row imports: a delegate for the items of one type in a list, bound one item at a time.
package adapterdelegates;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class AdapterDelegate<I extends T, T, VH extends RecyclerView.ViewHolder>
    extends com.hannesdorfmann.adapterdelegates4.AdapterDelegate<List<T>> {
  protected abstract boolean isForViewType(T item, List<T> items, int position);

  @Override
  protected abstract VH onCreateViewHolder(ViewGroup parent);

  protected abstract void onBindViewHolder(I item, VH holder, List<Object> payloads);

  @Override
  protected final boolean isForViewType(List<T> items, int position) {
    return isForViewType(items.get(position), items, position);
  }

  @Override
  @SuppressWarnings("unchecked")
  protected final void onBindViewHolder(List<T> items, int position, RecyclerView.ViewHolder holder, List<Object> payloads) {
    onBindViewHolder((I) items.get(position), (VH) holder, payloads);
  }
}
