// Stand-in for the editor SDK's rendered texture (called by the app as app.ui.canvas.RenderMatrix): a texture of some
// size; there is no GPU here, so it holds no pixels.
package app.ui.canvas;

public class RenderMatrix {
  /** The largest texture side the GL context takes. */
  public static int maxTextureSize = ly.img.android.opengl.textures.h_2.c();

  private int width;
  private int height;

  public RenderMatrix(int width, int height) {
    this.width = width;
    this.height = height;
  }

  protected void setSize(int width, int height) {
    this.width = width;
    this.height = height;
  }

  public int getWidth() {
    return width;
  }

  public int getHeight() {
    return height;
  }
}
