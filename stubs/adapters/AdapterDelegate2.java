// Stand-in for adapterdelegates4's AdapterDelegate under the name the comment rows call: checks an item list at a position, and creates and binds its own holders.
package adapters;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class AdapterDelegate2<T> extends ui.delegates.AdapterDelegate2<T> {
  @Override
  protected final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
    return createViewHolder(parent);
  }

  protected abstract boolean isForViewType(T items, int position);

  protected abstract RecyclerView.ViewHolder createViewHolder(ViewGroup parent);

  protected abstract void onBindViewHolder(T items, int position, RecyclerView.ViewHolder holder, List<Object> payloads);
}
