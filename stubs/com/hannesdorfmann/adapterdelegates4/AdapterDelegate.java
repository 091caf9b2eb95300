// Stand-in for adapterdelegates4's AdapterDelegate: one view type of a delegating adapter, chosen by the item at a position of the whole list.
package com.hannesdorfmann.adapterdelegates4;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class AdapterDelegate<T> extends v5.c_2<T> {
  protected abstract boolean isForViewType(T items, int position);

  protected abstract RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent);

  protected abstract void onBindViewHolder(T items, int position, RecyclerView.ViewHolder holder, List<Object> payloads);

  @Override
  protected boolean r(T items, int position) {
    return isForViewType(items, position);
  }

  @Override
  protected RecyclerView.ViewHolder u(ViewGroup parent) {
    return onCreateViewHolder(parent);
  }

  @Override
  protected void t(T items, int position, RecyclerView.ViewHolder holder, List<Object> payloads) {
    onBindViewHolder(items, position, holder, payloads);
  }

  @Override
  protected final void x(RecyclerView.ViewHolder holder) {
    onViewAttachedToWindow(holder);
  }

  @Override
  protected final void y(RecyclerView.ViewHolder holder) {
    onViewDetachedFromWindow(holder);
  }

  @Override
  protected final void z(RecyclerView.ViewHolder holder) {
    onViewRecycled(holder);
  }

  public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
  }

  public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
  }

  public void onViewRecycled(RecyclerView.ViewHolder holder) {
  }
}
