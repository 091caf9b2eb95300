// Stand-in for the editor SDK's GL layer base that draws onto a texture the size of the request, under its
// obfuscated name: K renders with J when I says there is something to draw; there is no GPU here.
package ly.img.android.pesdk.backend.layer.base;

import ly.img.android.pesdk.backend.model.state.manager.StateHandler;
import render.RenderRequest;

public abstract class g_2 extends h_2 {
  private final ly.img.android.opengl.textures.h_2 target = new ly.img.android.opengl.textures.h_2();

  public g_2(StateHandler stateHandler) {
    super(stateHandler);
  }

  /** Whether there is something to draw. */
  public boolean I() {
    return true;
  }

  /** Draws the layer onto the target texture. */
  public abstract void J(RenderRequest requested, ly.img.android.opengl.textures.h_2 target);

  @Override
  public void K(RenderRequest requested) {
    if (I()) {
      target.setSize(requested.getWidth(), requested.getHeight());
      J(requested, target);
    }
  }
}
