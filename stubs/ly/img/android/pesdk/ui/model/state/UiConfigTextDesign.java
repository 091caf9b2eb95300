// Stand-in for the editor SDK's UiConfigTextDesign: holds the text design tool's defaults.
package ly.img.android.pesdk.ui.model.state;

import java.util.ArrayList;
import java.util.List;

import ly.img.android.pesdk.backend.model.state.manager.ImglyState;

public class UiConfigTextDesign extends ImglyState {
  private String defaultDesignName = "";
  private int defaultLineSpacing = 0;
  private final List<Integer> backgroundColors = new ArrayList<>();

  private final lists.ItemList<ly.img.android.pesdk.ui.panels.item.TextDesignItem> textDesignList =
      new lists.ItemList<>();

  public lists.ItemList<ly.img.android.pesdk.ui.panels.item.TextDesignItem> getTextDesignList() {
    return textDesignList;
  }

  public List<Integer> getBackgroundColors() {
    return backgroundColors;
  }

  public String getDefaultDesignName() {
    return defaultDesignName;
  }

  public int getDefaultLineSpacing() {
    return defaultLineSpacing;
  }
}
