// Stand-in for adapterdelegates4's AdapterDelegate: one view type of a delegating adapter, chosen by the item at a position of the whole list.
package com.hannesdorfmann.adapterdelegates4;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class AdapterDelegate<T> {
  protected abstract boolean isForViewType(T items, int position);

  protected abstract RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent);

  protected abstract void onBindViewHolder(T items, int position, RecyclerView.ViewHolder holder, List<Object> payloads);

  /** onViewAttachedToWindow: the holder's view was attached to the window. */
  protected void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
  }

  /** onViewDetachedFromWindow: the holder's view was detached from the window. */
  protected void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
  }

  /** onViewRecycled: the holder is about to be reused for another item. */
  protected void onViewRecycled(RecyclerView.ViewHolder holder) {
  }
}
