// Stand-in for adapterdelegates4's AdapterDelegate under the name the hub rows call: checks an item list at a position, and creates and binds its own holders.
package app.list.adapters;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class AdapterDelegate2<T> extends com.hannesdorfmann.adapterdelegates4.AdapterDelegate<T> {
  protected abstract boolean isForViewType(T items, int position);

  protected abstract RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent);

  protected abstract void onBindViewHolder(T items, int position, RecyclerView.ViewHolder holder, List<Object> payloads);
}
