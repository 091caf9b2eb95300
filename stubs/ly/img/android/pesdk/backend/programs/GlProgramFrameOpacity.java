// Stand-in for the editor SDK's GlProgramFrameOpacity: draws the frame texture through a colour matrix (its opacity);
// there is no GPU here, so it keeps what it is given.
package ly.img.android.pesdk.backend.programs;

import android.graphics.ColorMatrix;
import ly.img.android.opengl.textures.GlImageTexture;

public class GlProgramFrameOpacity {
  private boolean hasTexture;
  private GlImageTexture texture;
  private final ColorMatrix colorMatrix = new ColorMatrix();

  /** Whether there is a texture to draw. */
  public void w(boolean hasTexture) {
    this.hasTexture = hasTexture;
  }

  public void C(GlImageTexture texture) {
    this.texture = texture;
  }

  public void D(ColorMatrix colorMatrix) {
    this.colorMatrix.set(colorMatrix);
  }
}
