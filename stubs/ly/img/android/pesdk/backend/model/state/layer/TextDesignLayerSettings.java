// Stand-in for the editor SDK's TextDesignLayerSettings: a text design layer keeping its text, colour, design, seed,
// its placement relative to the image (position, size, rotation, flip), padding, aspect and opacity.
package ly.img.android.pesdk.backend.model.state.layer;

import ly.img.android.pesdk.backend.model.state.LayerListSettings;

public class TextDesignLayerSettings extends AbsLayerSettings {
  private int textColor;
  private textdesign.TextDesign textDesign;
  private long forceRender;
  private String text = "";
  private long seed;
  private float x = 0.5f;
  private float y = 0.5f;
  private float size = 0.75f;
  private float rotation;
  private boolean placed;
  private boolean flipped;
  private float aspect = -1f;
  private float padding;
  private boolean inverted;
  private float opacity = 1f;

  public textdesign.TextDesign getTextDesign() {
    return textDesign;
  }

  public void setTextDesign(textdesign.TextDesign textDesign) {
    this.textDesign = textDesign;
    dispatchEvent("TextDesignLayerSettings.CONFIG");
  }

  /** The design the text is laid out in. */
  public design.TextDesign J1() {
    return textDesign;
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

  /** The text colour. */
  public int D1() {
    return textColor;
  }

  public void setText(String text) {
    this.text = text;
    dispatchEvent("TextDesignLayerSettings.TEXT");
  }

  public String M1() {
    return text;
  }

  /** The seed of the design's random choices. */
  public long H1() {
    return seed;
  }

  /** Whether the text is cut out of its colour. */
  public boolean O1() {
    return inverted;
  }

  public float B0() {
    return opacity;
  }

  /** The position relative to the image. */
  public float X0() {
    return x;
  }

  public float Y0() {
    return y;
  }

  /** The size relative to the image. */
  public float L1() {
    return size;
  }

  public float a1() {
    return rotation;
  }

  /** Whether the layer has been placed yet. */
  public boolean c1() {
    return placed;
  }

  /** Places the layer: position, rotation and size relative to the image. */
  public void U1(float x, float y, float rotation, float size) {
    this.x = x;
    this.y = y;
    this.rotation = rotation;
    this.size = size;
    placed = true;
    dispatchEvent("TextDesignLayerSettings.SpriteLayer.POSITION");
  }

  public void b2(float size) {
    this.size = size;
    dispatchEvent("TextDesignLayerSettings.SpriteLayer.POSITION");
  }

  /** Whether the text's aspect is not known yet (the layer's first layout). */
  public boolean N1() {
    return aspect < 0f;
  }

  /** The laid-out text's width divided by its height. */
  public void X1(float aspect) {
    this.aspect = aspect;
  }

  /** The padding around the text, relative to its size. */
  public double E1() {
    return padding;
  }

  public float F1() {
    return padding;
  }

  public void T1(float padding) {
    this.padding = padding;
    dispatchEvent("TextDesignLayerSettings.PADDING");
  }

  /** Whether the layer is flipped horizontally. */
  public boolean d1() {
    return flipped;
  }

  /** Flips the layer horizontally. */
  public void x0() {
    flipped = !flipped;
    dispatchEvent("TextDesignLayerSettings.SpriteLayer.FLIP_HORIZONTAL");
  }

  /** Flips the layer horizontally, as x0. */
  public void y0() {
    x0();
  }

  /** Whether the layer is the selected one, so its controls show. */
  public boolean m0() {
    return getStateHandler() != null && getStateModel(LayerListSettings.class).getSelectedLayer() == this;
  }
}
