// Stand-in for the editor SDK's frame-buffer texture (obfuscated package): a texture that is drawn into between
// startRecord and stopRecord and takes the size of another texture; there is no GPU here, so it holds no pixels.
package textures;

import app.ui.canvas.RenderMatrix;

public class GlFrameBufferTexture extends RenderMatrix {
  private int filter;
  private boolean recording;
  private int records;

  public GlFrameBufferTexture() {
    super(0, 0);
  }

  public void setFilter(int filter) {
    this.filter = filter;
  }

  public int getFilter() {
    return filter;
  }

  /** Takes the size of the given texture. */
  public void changeSize(RenderMatrix like) {
    setSize(like.getWidth(), like.getHeight());
  }

  public void startRecord(boolean clear, int clearColor) {
    recording = true;
  }

  public void stopRecord() {
    if (recording) {
      records++;
    }
    recording = false;
  }

  /** How many passes were drawn into this texture. */
  public int getRecords() {
    return records;
  }
}
