// Stand-in for adapterdelegates' ListDelegationAdapter: a RecyclerView adapter over a list whose rows come from the delegates in a; i() sets the list (the caller notifies).
package v5;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class f_2<T extends List<?>> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  protected final d_2<T> a;

  public f_2() {
    this(new d_2<>());
  }

  /** With the delegates manager given (AbsDelegationAdapter(delegatesManager)). */
  protected f_2(d_2<T> a) {
    this.a = a;
  }

  private T items;

  public T getItems() {
    return items;
  }

  public void setItems(T items) {
    this.items = items;
  }

  public void i(T items) {
    setItems(items);
  }

  @Override
  public int getItemCount() {
    return items == null ? 0 : items.size();
  }

  @Override
  public int getItemViewType(int position) {
    return a.getItemViewType(items, position);
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return a.onCreateViewHolder(parent, viewType);
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    a.onBindViewHolder(items, position, holder, null);
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
    a.onBindViewHolder(items, position, holder, payloads);
  }

  @Override
  public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
    a.onViewAttachedToWindow(holder);
  }

  @Override
  public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
    a.onViewDetachedFromWindow(holder);
  }
}
