// Stand-in for the editor SDK's frame-buffer texture (called by the app as app.ui.canvas.RenderTexture). There is no
// GPU here: the texture keeps its RGBA pixels in memory, and Z() reads them back.
package app.ui.canvas;

import java.nio.ByteBuffer;
import ly.img.android.opengl.GlRawTextureData;

public class RenderTexture {
  private int width;
  private int height;
  private ByteBuffer pixels;

  public RenderTexture(int width, int height) {
    resize(width, height);
  }

  public void resize(int width, int height) {
    this.width = width;
    this.height = height;
    this.pixels = ByteBuffer.allocate(width * height * 4);
  }

  /** Texture filtering and wrapping; there is no GPU here, so nothing to set. */
  public void setParameters(int filter, int wrap) {
  }

  /** Binds the texture as the draw target, cleared first when asked. */
  public void beginDraw(boolean clear) {
    beginDraw(clear, 0);
  }

  /** Binds the texture as the draw target, cleared to the colour first when asked. */
  public void beginDraw(boolean clear, int color) {
    if (clear) {
      for (int i = 0; i < pixels.capacity(); i += 4) {
        pixels.putInt(i, color);
      }
    }
  }

  public void endDraw() {
  }

  public int getWidth() {
    return width;
  }

  public int getHeight() {
    return height;
  }

  /** Reads the pixels into reuse when it has the size, else into new data; null when the texture is empty. */
  public GlRawTextureData Z(GlRawTextureData reuse) {
    if (width <= 0 || height <= 0) {
      return null;
    }
    GlRawTextureData data = reuse != null && reuse.getWidth() == width && reuse.getHeight() == height
        ? reuse : new GlRawTextureData(width, height);
    data.getPixels().clear();
    data.getPixels().put(pixels.duplicate().rewind()).rewind();
    return data;
  }
}
