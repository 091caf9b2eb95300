// Stand-in for the editor SDK's GL shape program (obfuscated package): keeps the texture matrix it is given; there is
// no GPU here, so it draws nothing.
package state;

import app.ui.canvas.RenderMatrix;

public class GlDrawable {
  private RenderMatrix uniformMatrix;

  public void setUniformMatrix(RenderMatrix matrix) {
    uniformMatrix = matrix;
  }

  public RenderMatrix getUniformMatrix() {
    return uniformMatrix;
  }
}
