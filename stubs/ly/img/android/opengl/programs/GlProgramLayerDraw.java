// Stand-in for the editor SDK's GlProgramLayerDraw: the program that draws a layer's texture with a blend mode and an
// intensity over the target; there is no GPU here, so it only keeps what it is given.
package ly.img.android.opengl.programs;

import blend.BlendMode;
import ly.img.android.opengl.textures.h_2;

public class GlProgramLayerDraw {
  private h_2 texture;
  private BlendMode blendMode;
  private float intensity;
  private h_2 target;

  public void D(h_2 texture) {
    this.texture = texture;
  }

  public void A(BlendMode blendMode) {
    this.blendMode = blendMode;
  }

  public void E(float intensity) {
    this.intensity = intensity;
  }

  /** The texture the layer draws over. */
  public void B(h_2 target) {
    this.target = target;
  }

  public h_2 getTexture() {
    return texture;
  }

  public BlendMode getBlendMode() {
    return blendMode;
  }

  public float getIntensity() {
    return intensity;
  }
}
