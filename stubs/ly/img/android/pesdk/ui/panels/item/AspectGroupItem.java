// Stand-in for the editor SDK's AspectGroupItem: an entry of the crop tool's aspect list that holds several aspects
// (such as a ratio and its turned form) and shows the first of them.
package ly.img.android.pesdk.ui.panels.item;

import java.util.Arrays;
import java.util.List;

public class AspectGroupItem extends AspectItem {
  private final List<AspectItem> aspects;

  public AspectGroupItem(AspectItem[] aspects) {
    super(aspects[0].getId());
    this.aspects = Arrays.asList(aspects);
  }

  public List<AspectItem> getAspects() {
    return aspects;
  }
}
