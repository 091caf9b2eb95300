/*
 * Holds the text design name and line spacing; each stays null until set or first read. A null
 * value is taken from the UiConfigTextDesign fetched in onBind and cached, so reading before
 * binding fails on the null config.
 */
package ly.img.android.pesdk.ui.model.state;

import ly.img.android.pesdk.backend.model.state.manager.ImglyState;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;

public class UiStateTextDesign extends ImglyState {
  private String designName = null;
  private Integer lineSpacing = null;

  private UiConfigTextDesign config = null;

  public String getDesignName() {
    if (designName == null) {
      designName = config.getDefaultDesignName();
    }
    return designName;
  }

  public int getLineSpacing() {
    if (lineSpacing == null) {
      lineSpacing = config.getDefaultLineSpacing();
    }

    return lineSpacing;
  }

  public UiStateTextDesign setDesignName(String designName) {
    this.designName = designName;
    return this;
  }

  /**
   * Passing null makes the next getLineSpacing call reload the config default.
   */
  public UiStateTextDesign setLineSpacing(Integer lineSpacing) {
    this.lineSpacing = lineSpacing;
    return this;
  }

  @Override
  protected void onBind(StateHandler stateHandler) {
    this.config = stateHandler.getStateModel(UiConfigTextDesign.class);
  }
}
