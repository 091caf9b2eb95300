// Stand-in for the editor SDK's colour-adjustment GL program (obfuscated package): keeps the image and uniforms it is
// given; there is no GPU here, so blit() draws nothing and only counts the passes.
package programs;

import android.graphics.ColorMatrix;
import app.ui.canvas.RenderMatrix;

public class GlProgramAdjust {
  private RenderMatrix image;
  private float gamma = 1f;
  private float temperature;
  private float shadows;
  private float highlights;
  private float whites;
  private float blacks;
  private final ColorMatrix colorMatrix = new ColorMatrix();
  private int blits;

  public void useProgram() {
  }

  public void setUniformImage(RenderMatrix image) {
    this.image = image;
  }

  public void setUniformGamma(float gamma) {
    this.gamma = gamma;
  }

  public void setUniformTemperature(float temperature) {
    this.temperature = temperature;
  }

  public void setUniformShadows(float shadows) {
    this.shadows = shadows;
  }

  public void setUniformHighlights(float highlights) {
    this.highlights = highlights;
  }

  public void setUniformWhites(float whites) {
    this.whites = whites;
  }

  public void setUniformBlacks(float blacks) {
    this.blacks = blacks;
  }

  public void setUniformColorMatrix(ColorMatrix matrix) {
    colorMatrix.set(matrix);
  }

  public void blit() {
    blits++;
  }

  public RenderMatrix getImage() {
    return image;
  }

  public float getGamma() {
    return gamma;
  }

  public ColorMatrix getColorMatrix() {
    return colorMatrix;
  }

  public int getBlits() {
    return blits;
  }
}
