// Stand-in for the editor SDK's SpriteLayerSettings: a sprite (sticker) layer keeping its ink and tint colours.
package ly.img.android.pesdk.backend.model.state.layer;

public class SpriteLayerSettings extends AbsLayerSettings {
  private int inkColor;
  private int tintColor;

  public int getInkColor() {
    return inkColor;
  }

  public void setInkColor(int inkColor) {
    this.inkColor = inkColor;
    dispatchEvent("SpriteLayerSettings.INK_COLOR");
  }

  public int getTintColor() {
    return tintColor;
  }

  public void setTintColor(int tintColor) {
    this.tintColor = tintColor;
    dispatchEvent("SpriteLayerSettings.TINT_COLOR");
  }
}
