// Stand-in for adapterdelegates' ListDelegationAdapter: a RecyclerView adapter over a list whose rows come from the delegates in delegatesManager; setItems() sets the list (the caller notifies).
package com.hannesdorfmann.adapterdelegates4;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * onViewRecycled is not overridden here, so delegates never hear of recycled holders through this
 * adapter, unlike the library's AbsDelegationAdapter, which hands them to the manager.
 */
public class ListDelegationAdapter<T extends List<?>> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  protected final AdapterDelegatesManager<T> delegatesManager;

  public ListDelegationAdapter() {
    this(new AdapterDelegatesManager<>());
  }

  /** With the delegates manager given (AbsDelegationAdapter(delegatesManager)). */
  protected ListDelegationAdapter(AdapterDelegatesManager<T> delegatesManager) {
    this.delegatesManager = delegatesManager;
  }

  private T items;

  public T getItems() {
    return items;
  }

  public void setItems(T items) {
    this.items = items;
  }

  @Override
  public int getItemCount() {
    return items == null ? 0 : items.size();
  }

  @Override
  public int getItemViewType(int position) {
    return delegatesManager.getItemViewType(items, position);
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return delegatesManager.onCreateViewHolder(parent, viewType);
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    delegatesManager.onBindViewHolder(items, position, holder, null);
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
    delegatesManager.onBindViewHolder(items, position, holder, payloads);
  }

  @Override
  public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
    delegatesManager.onViewAttachedToWindow(holder);
  }

  @Override
  public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
    delegatesManager.onViewDetachedFromWindow(holder);
  }
}
