// Stand-in for the editor SDK's ItemListAdapter: an ItemAdapter over an item list, with a click listener typed by item.
package ly.img.android.pesdk.ui.adapter;

public class ItemListAdapter extends ItemAdapter {
  public interface OnItemClickListener<T> extends ItemAdapter.Listener<T> {
  }
}
