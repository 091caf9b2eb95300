// Stand-in for the editor SDK's item list adapter under its obfuscated name: the item adapter under the names the audio
// panel and the video composer call; panel items get the view holder and layout they name.
package ly.img.android.pesdk.ui.adapter;

import ly.img.android.pesdk.ui.panels.item.PanelItem;
import ly.img.android.pesdk.ui.viewholder.DefaultViewHolder;

import java.util.List;

public class RelaySubject extends ItemAdapter {
  public interface ItemClickListener<T> {
    void onItemClick(T item);
  }

  public List<AdapterItem> getDataList() {
    return getData();
  }

  public void setDataList(List<? extends AdapterItem> items) {
    setData(items);
  }

  @SuppressWarnings({"rawtypes", "unchecked"})
  public void setOnItemClickListener(ItemClickListener listener) {
    setOnItemClickListener((Listener) listener::onItemClick);
  }

  public void refreshItem(AdapterItem item) {
    refreshPosition(indexOf(item));
  }

  public void refreshPosition(int position) {
    if (position >= 0) {
      notifyItemChanged(position);
    }
  }

  public void selectPosition(int position) {
    setSelectionAt(position);
  }

  private java.util.List<? extends AdapterItem> source = java.util.Collections.emptyList();

  /** Shows the items of this list; commitChanges() shows its changes. */
  public void setItems(java.util.List<? extends AdapterItem> items) {
    source = items;
    setData(items);
  }

  public void commitChanges() {
    setData(new java.util.ArrayList<>(source));
  }

  @SuppressWarnings({"rawtypes", "unchecked"})
  public void setItemClickListener(ItemClickListener<AdapterItem> listener) {
    if (listener == null) {
      setOnItemClickListener((Listener) null);
    } else {
      Listener<AdapterItem> onClick = listener::onItemClick;
      setOnItemClickListener(onClick);
    }
  }

  @Override
  public int getItemViewType(int position) {
    AdapterItem item = getData().get(position);
    return item instanceof PanelItem ? ((PanelItem) item).getLayout() : 0;
  }

  @Override
  public Holder onCreateViewHolder(android.view.ViewGroup parent, int viewType) {
    for (AdapterItem item : getData()) {
      if (item instanceof PanelItem && ((PanelItem) item).getLayout() == viewType) {
        android.view.View view = android.view.LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        try {
          return ((PanelItem) item).getViewHolderClass().getConstructor(android.view.View.class).newInstance(view);
        } catch (ReflectiveOperationException e) {
          throw new IllegalStateException(e);
        }
      }
    }
    return super.onCreateViewHolder(parent, viewType);
  }

  @Override
  public void onBindViewHolder(Holder holder, int position) {
    super.onBindViewHolder(holder, position);
    if (holder instanceof DefaultViewHolder) {
      ((DefaultViewHolder) holder).bindData((PanelItem) getData().get(position));
    }
  }
}
