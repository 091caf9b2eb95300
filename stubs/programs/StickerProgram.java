// Stand-in for the editor SDK's sticker GL program (obfuscated package): keeps the texture and uniforms it is given;
// there is no GPU here, so it draws nothing.
package programs;

import app.ui.canvas.RenderMatrix;

public class StickerProgram {
  private boolean blend;
  private RenderMatrix texture;
  private float opacity = 1f;
  private float[] backgroundColor = new float[4];
  private float aspectRatio = 1f;
  private final float[] rect = new float[4];

  public void setBlendEnabled(boolean blend) {
    this.blend = blend;
  }

  public void setTexture(RenderMatrix texture) {
    this.texture = texture;
  }

  public void setOpacity(float opacity) {
    this.opacity = opacity;
  }

  public void setBackgroundColor(float[] rgba) {
    backgroundColor = rgba.clone();
  }

  public void setAspectRatio(float aspectRatio) {
    this.aspectRatio = aspectRatio;
  }

  /** Where the texture sits, as centre x, y and width, height fractions of the target. */
  public void setRect(float centerX, float centerY, float width, float height) {
    rect[0] = centerX;
    rect[1] = centerY;
    rect[2] = width;
    rect[3] = height;
  }
}
