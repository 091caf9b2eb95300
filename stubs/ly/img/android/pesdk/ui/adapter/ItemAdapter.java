// Stand-in for the editor SDK's ItemAdapter: a RecyclerView adapter over editor items that shows each item's name, keeps one selection and reports clicks.
package ly.img.android.pesdk.ui.adapter;

import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import java.util.ArrayList;
import java.util.List;

public class ItemAdapter extends RecyclerView.Adapter<ItemAdapter.Holder> {
  public interface Listener<T> {
    void onItemClick(T item);
  }

  public static class Holder extends RecyclerView.ViewHolder {
    public Holder(android.view.View view) {
      super(view);
    }
  }

  private final List<AdapterItem> data = new ArrayList<>();
  private AdapterItem selection;
  @SuppressWarnings("rawtypes")
  private Listener listener;

  public List<AdapterItem> getData() {
    return data;
  }

  public void setData(List<? extends AdapterItem> items) {
    data.clear();
    if (items != null) {
      data.addAll(items);
    }
    notifyDataSetChanged();
  }

  @SuppressWarnings("rawtypes")
  public void setOnItemClickListener(Listener listener) {
    this.listener = listener;
  }

  public int indexOf(AdapterItem item) {
    return data.indexOf(item);
  }

  public AdapterItem getSelection() {
    return selection;
  }

  public void setSelection(AdapterItem item) {
    selection = item;
    notifyDataSetChanged();
  }

  public void setSelectionAt(int position) {
    setSelection(position >= 0 && position < data.size() ? data.get(position) : null);
  }

  @SuppressWarnings("unchecked")
  public void dispatchOnItemClick(AdapterItem item) {
    if (listener != null) {
      listener.onItemClick(item);
    }
  }

  public void dispatchOnItemClickAt(int position) {
    if (position >= 0 && position < data.size()) {
      dispatchOnItemClick(data.get(position));
    }
  }

  @Override
  public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
    return new Holder(new TextView(parent.getContext()));
  }

  @Override
  public void onBindViewHolder(Holder holder, int position) {
    AdapterItem item = data.get(position);
    android.view.View view = holder.itemView;
    if (view instanceof TextView) {
      ((TextView) view).setText(item.getName());
    }
    view.setSelected(item == selection);
    view.setOnClickListener(v -> {
      setSelection(item);
      dispatchOnItemClick(item);
    });
  }

  @Override
  public int getItemCount() {
    return data.size();
  }
}
