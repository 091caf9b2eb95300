// Stand-in for the editor SDK's audio category item under its obfuscated name: an audio category and its tracks.
package ly.img.android.pesdk.ui.panels.item;

import java.util.List;
import ly.img.android.pesdk.ui.adapter.AdapterItem;
import ly.img.android.pesdk.ui.adapter.CategoryAdapterItem;

public class BuildConfigApplication extends CategoryAdapterItem {
  public BuildConfigApplication(String id, String name, List<? extends AdapterItem> items) {
    super(id, name, items);
  }
}
