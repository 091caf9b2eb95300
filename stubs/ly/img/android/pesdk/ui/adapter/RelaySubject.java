// Stand-in for the editor SDK's item list adapter under its obfuscated name: the item adapter under the names the audio panel calls.
package ly.img.android.pesdk.ui.adapter;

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
}
