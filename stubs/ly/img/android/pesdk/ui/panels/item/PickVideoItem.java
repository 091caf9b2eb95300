// Stand-in for the editor SDK's PickVideoItem: the entry that opens the system video picker.
package ly.img.android.pesdk.ui.panels.item;

public class PickVideoItem extends FilterItem {
  public PickVideoItem(String name) {
    super("imgly_video_pick", name);
  }
}
