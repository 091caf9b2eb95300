// Stand-in for the editor SDK's custom audio category under its obfuscated name: a category whose tracks a fragment of the app lists.
package ly.img.android.pesdk.ui.panels.item;

import java.util.Collections;
import ly.img.android.pesdk.ui.adapter.CategoryAdapterItem;

public class StoryCardState extends CategoryAdapterItem {
  private final Class<?> fragmentClass;

  public StoryCardState(String id, String name, Class<?> fragmentClass) {
    super(id, name, Collections.emptyList());
    this.fragmentClass = fragmentClass;
  }

  public Class<?> getFragmentClass() {
    return fragmentClass;
  }
}
