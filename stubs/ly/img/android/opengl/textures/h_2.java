// Stand-in for the editor SDK's GL texture base under its obfuscated name: a texture of some size; there is no GPU
// here, so it holds no pixels.
package ly.img.android.opengl.textures;

public class h_2 {
  private int width;
  private int height;

  /** The largest texture side the GL context takes. */
  public static int c() {
    return 4096;
  }

  public void setSize(int width, int height) {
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
