// Stand-in for the editor SDK's OptionListAdapter: a RecyclerView adapter over a panel's quick options that shows each option's name and reports clicks.
package ly.img.android.pesdk.ui.adapter;

import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import java.util.ArrayList;
import java.util.List;

public class OptionListAdapter extends RecyclerView.Adapter<ItemAdapter.Holder> {
  public interface OnItemClickListener {
    void onItemClick(ListItem item);
  }

  private final List<ListItem> data = new ArrayList<>();
  private OnItemClickListener listener;

  public void setData(List<? extends ListItem> items) {
    data.clear();
    data.addAll(items);
    notifyDataSetChanged();
  }

  public void setOnItemClickListener(OnItemClickListener listener) {
    this.listener = listener;
  }

  public void invalidateItem(ListItem item) {
    int position = data.indexOf(item);
    if (position >= 0) {
      notifyItemChanged(position);
    }
  }

  @Override
  public ItemAdapter.Holder onCreateViewHolder(ViewGroup parent, int viewType) {
    return new ItemAdapter().onCreateViewHolder(parent, viewType);
  }

  @Override
  public void onBindViewHolder(ItemAdapter.Holder holder, int position) {
    ListItem item = data.get(position);
    TextView view = (TextView) holder.itemView;
    view.setText(item.getName());
    view.setOnClickListener(v -> {
      if (listener != null) {
        listener.onItemClick(item);
      }
    });
  }

  @Override
  public int getItemCount() {
    return data.size();
  }
}
