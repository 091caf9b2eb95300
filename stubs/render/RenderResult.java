// Stand-in for the editor SDK's render result (obfuscated package): the bitmap or texture an operation rendered.
package render;

import android.graphics.Bitmap;
import app.ui.canvas.RenderMatrix;

public class RenderResult {
  private Bitmap bitmap;
  private RenderMatrix texture;

  public void setBitmap(Bitmap bitmap) {
    this.bitmap = bitmap;
  }

  public void setTexture(RenderMatrix texture) {
    this.texture = texture;
  }

  public SourceAnswer answer() {
    return new SourceAnswer(bitmap, texture);
  }

  public boolean isEmpty() {
    return bitmap == null && texture == null;
  }

  /** Takes over what the other result holds. */
  public void assign(RenderResult other) {
    bitmap = other.bitmap;
    texture = other.texture;
  }

  public void release() {
  }
}
