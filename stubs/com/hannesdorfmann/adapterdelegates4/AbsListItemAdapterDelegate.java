// Stand-in for adapterdelegates4's AbsListItemAdapterDelegate: a delegate for one item type of a list, usable with the v5 delegate managers.
package com.hannesdorfmann.adapterdelegates4;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class AbsListItemAdapterDelegate<I extends T, T, VH extends RecyclerView.ViewHolder>
    extends v5.c_2<List<T>> {
  @Override
  protected final boolean r(List<T> items, int position) {
    return isForViewType(items.get(position), items, position);
  }

  @Override
  protected final RecyclerView.ViewHolder u(ViewGroup parent) {
    return onCreateViewHolder(parent);
  }

  @Override
  @SuppressWarnings("unchecked")
  protected final void t(List<T> items, int position, RecyclerView.ViewHolder holder, List<Object> payloads) {
    onBindViewHolder((I) items.get(position), (VH) holder, payloads);
  }

  protected abstract boolean isForViewType(T item, List<T> items, int position);

  protected abstract VH onCreateViewHolder(ViewGroup parent);

  protected abstract void onBindViewHolder(I item, VH holder, List<Object> payloads);

  @Override
  protected void x(RecyclerView.ViewHolder holder) {
    onViewAttachedToWindow(holder);
  }

  @Override
  protected void y(RecyclerView.ViewHolder holder) {
    onViewDetachedFromWindow(holder);
  }

  /** The holder's view was attached to the window. */
  public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
  }

  /** The holder's view was detached from the window. */
  public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
  }
}
