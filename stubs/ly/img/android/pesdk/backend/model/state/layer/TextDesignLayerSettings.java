// Stand-in for the editor SDK's TextDesignLayerSettings: a text design layer keeping its text colour and design.
package ly.img.android.pesdk.backend.model.state.layer;

public class TextDesignLayerSettings extends AbsLayerSettings {
  private int textColor;
  private textdesign.TextDesign textDesign;
  private long forceRender;

  public textdesign.TextDesign getTextDesign() {
    return textDesign;
  }

  public void setTextDesign(textdesign.TextDesign textDesign) {
    this.textDesign = textDesign;
    dispatchEvent("TextDesignLayerSettings.CONFIG");
  }

  /** Asks for a new render, stamped with the given time. */
  public void setForceRender(long stamp) {
    forceRender = stamp;
    dispatchEvent("TextDesignLayerSettings.RENDER");
  }

  public int getTextColor() {
    return textColor;
  }

  public void setTextColor(int textColor) {
    this.textColor = textColor;
    dispatchEvent("TextDesignLayerSettings.COLOR");
  }
}
