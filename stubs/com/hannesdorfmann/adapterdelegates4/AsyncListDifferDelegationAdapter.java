// Stand-in for adapterdelegates' AsyncListDifferDelegationAdapter: a RecyclerView adapter over a list whose rows come from its delegates; a new list is compared with the item callback through an AsyncListDiffer, and only the rows that differ are removed, inserted or rebound.
package v5;

import android.view.ViewGroup;

import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class e_2<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  protected final d_2<List<T>> delegatesManager = new d_2<>();
  /** The same manager under the other names subclasses use. */
  protected final d_2<List<T>> delegates = delegatesManager;
  protected final d_2<List<T>> adapter = delegatesManager;
  protected final d_2<List<T>> a = delegatesManager;
  protected final d_2<List<T>> delegateManager = delegatesManager;
  protected final d_2<List<T>> adapterDelegates = delegatesManager;
  protected final d_2<List<T>> itemSource = delegatesManager;

  private final AsyncListDiffer<T> differ;

  public e_2(DiffUtil.ItemCallback<T> diffCallback) {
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

  public void i(List<T> newItems) {
    setItems(newItems);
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
