// Stand-in for the editor SDK's BrushSettings: the brush tool's settings model (colour, size, hardness, whether the
// tool is open) and the painting drawn with it; it renders nothing.
package ly.img.android.pesdk.backend.model.state;

import ly.img.android.pesdk.backend.model.state.manager.ImglyState;
import paint.Brush;
import paint.Painting;

public class BrushSettings extends ImglyState {
  private final Painting painting = new Painting();
  private int brushColor = 0xFFFFFFFF;
  private float brushSize = 0.05f;
  private float brushHardness = 0.5f;
  private boolean inEditMode;

  /** The painting drawn with the brush. */
  public Painting A0() {
    return painting;
  }

  /** Whether the brush tool is open, so touches paint. */
  public boolean m0() {
    return inEditMode;
  }

  public void setInEditMode(boolean inEditMode) {
    this.inEditMode = inEditMode;
    dispatchEvent("BrushSettings.EDIT_MODE");
  }

  /** The brush as it is set now. */
  public Brush v0() {
    return new Brush(brushSize, brushHardness, brushColor);
  }
}
