// Stand-in for the editor SDK's ListItem: an entry of an option list.
package ly.img.android.pesdk.ui.adapter;

public abstract class ListItem extends AdapterItem {
  protected ListItem(String id, String name) {
    super(id, name);
  }
}
