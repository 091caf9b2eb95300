/*
 * Supplies a RecyclerView with zero items. Because getItemCount returns 0, the view should not ask
 * for holders or bind them; the other two methods exist only to meet the abstract adapter
 * contract.
 */
package ly.img.android.pesdk.ui.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Adapter without any items.
 */
public class EmptyAdapter extends RecyclerView.Adapter {
  @Override public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent,
    int viewType) {
    return new RecyclerView.ViewHolder(parent) {
      @Override public String toString() {
        return "null";
      }
    };
  }

  @Override public void onBindViewHolder(RecyclerView.ViewHolder holder,
    int position) {
    // DO NOTHING
  }

  @Override public int getItemCount() {
    return 0;
  }
}
