// Stand-in for adapterdelegates4's AdapterDelegate under the name the directory rows call: checks an item list at a position, and creates and binds its own holders.
package delegates;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class AdapterDelegate2<T> extends com.hannesdorfmann.adapterdelegates4.AdapterDelegate<T> {
  @Override
  protected final boolean isForViewType(T items, int position) {
    return isForItem(items, position);
  }

  @Override
  protected final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
    return createViewHolder(parent);
  }

  @Override
  protected final void onBindViewHolder(T items, int position, RecyclerView.ViewHolder holder, List<Object> payloads) {
    bindViewHolder(items, position, holder, payloads);
  }

  protected abstract boolean isForItem(T items, int position);

  protected abstract RecyclerView.ViewHolder createViewHolder(ViewGroup parent);

  protected abstract void bindViewHolder(T items, int position, RecyclerView.ViewHolder holder, List<Object> payloads);
}
