// Stand-in for adapterdelegates' AdapterDelegate: r = isForViewType, u = onCreateViewHolder, t = onBindViewHolder.
package v5;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class c_2<T> {
  protected abstract boolean r(T items, int position);

  protected abstract RecyclerView.ViewHolder u(ViewGroup parent);

  protected abstract void t(T items, int position, RecyclerView.ViewHolder holder, List<Object> payloads);

  /** onViewAttachedToWindow: the holder's view was attached to the window. */
  protected void x(RecyclerView.ViewHolder holder) {
  }

  /** onViewDetachedFromWindow: the holder's view was detached from the window. */
  protected void y(RecyclerView.ViewHolder holder) {
  }

  /** onViewRecycled: the holder is about to be reused for another item. */
  protected void z(RecyclerView.ViewHolder holder) {
  }

  /** onViewRecycled, under the name the search section cards override. */
  protected void A(RecyclerView.ViewHolder holder) {
  }
}
