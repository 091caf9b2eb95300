// Stand-in for adapterdelegates' AdapterDelegate under the names the country code list calls (isViewTypeForItem = isForViewType, createViewHolder = onCreateViewHolder, bindViewHolder = onBindViewHolder).
package app.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class AdapterDelegate2<T> {
  /** Whether this delegate shows the item at the position. */
  protected abstract boolean isViewTypeForItem(T items, int position);

  protected abstract RecyclerView.ViewHolder createViewHolder(ViewGroup parent);

  protected abstract void bindViewHolder(T items, int position, RecyclerView.ViewHolder holder, List<Object> payloads);
}
