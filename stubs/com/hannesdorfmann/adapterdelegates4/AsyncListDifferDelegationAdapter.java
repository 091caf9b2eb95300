// Stand-in for adapterdelegates' AsyncListDifferDelegationAdapter: a RecyclerView adapter over a list whose rows come from its delegates; a new list is compared with the item callback through an AsyncListDiffer, and only the rows that differ are removed, inserted or rebound.
package com.hannesdorfmann.adapterdelegates4;

import android.view.ViewGroup;

import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class AsyncListDifferDelegationAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  protected final AdapterDelegatesManager<List<T>> delegatesManager = new AdapterDelegatesManager<>();

  private final AsyncListDiffer<T> differ;

  public AsyncListDifferDelegationAdapter(DiffUtil.ItemCallback<T> diffCallback) {
    differ = new AsyncListDiffer<>(this, diffCallback);
  }

  public List<T> getItems() {
    return differ.getCurrentList();
  }

  /** Runs on the main thread; the adapter is told of the rows that differ, so rows that match stay bound. */
  public void setItems(List<T> newItems) {
    differ.submitList(newItems);
  }

  /** Sets the list as setItems does, then runs commitCallback once the list is in place. */
  public void setItems(List<T> newItems, Runnable commitCallback) {
    setItems(newItems);
    if (commitCallback != null) {
      commitCallback.run();
    }
  }

  @Override
  public int getItemCount() {
    return getItems().size();
  }

  @Override
  public int getItemViewType(int position) {
    return delegatesManager.getItemViewType(getItems(), position);
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return delegatesManager.onCreateViewHolder(parent, viewType);
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    delegatesManager.onBindViewHolder(getItems(), position, holder, null);
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
    delegatesManager.onBindViewHolder(getItems(), position, holder, payloads);
  }

  @Override
  public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
    delegatesManager.onViewAttachedToWindow(holder);
  }

  @Override
  public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
    delegatesManager.onViewDetachedFromWindow(holder);
  }

  @Override
  public void onViewRecycled(RecyclerView.ViewHolder holder) {
    delegatesManager.onViewRecycled(holder);
  }
}
