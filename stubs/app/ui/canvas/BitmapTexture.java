// Stand-in for the editor SDK's bitmap texture (called by the app as app.ui.canvas.BitmapTexture): a texture that a
// bitmap is uploaded to; there is no GPU here, so it keeps the bitmap and takes its size.
package app.ui.canvas;

import android.graphics.Bitmap;

public class BitmapTexture extends RenderMatrix {
  private Bitmap bitmap;

  public BitmapTexture() {
    super(0, 0);
  }

  /** Texture filtering and wrapping; there is no GPU here, so nothing to set. */
  public void setParameters(int filter, int wrap) {
  }

  public void uploadBitmap(Bitmap bitmap) {
    this.bitmap = bitmap;
    setSize(bitmap.getWidth(), bitmap.getHeight());
  }
}
