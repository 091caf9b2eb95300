// Stand-in for the editor SDK's TextDesignLayerSettings: a text design layer keeping its text colour.
package ly.img.android.pesdk.backend.model.state.layer;

public class TextDesignLayerSettings extends AbsLayerSettings {
  private int textColor;

  public int getTextColor() {
    return textColor;
  }

  public void setTextColor(int textColor) {
    this.textColor = textColor;
    dispatchEvent("TextDesignLayerSettings.COLOR");
  }
}
