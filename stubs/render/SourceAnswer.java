// Stand-in for the editor SDK's source answer (obfuscated package): what an operation got from the one before it, a
// bitmap or a texture, or nothing.
package render;

import android.graphics.Bitmap;
import app.ui.canvas.RenderMatrix;

public class SourceAnswer {
  public enum Type {
    None, Bitmap, Texture
  }

  private final Bitmap bitmap;
  private final RenderMatrix texture;

  SourceAnswer(Bitmap bitmap, RenderMatrix texture) {
    this.bitmap = bitmap;
    this.texture = texture;
  }

  public Type type() {
    return bitmap != null ? Type.Bitmap : texture != null ? Type.Texture : Type.None;
  }

  public boolean isDone() {
    return type() != Type.None;
  }

  public Bitmap bitmap() {
    return bitmap;
  }

  public RenderMatrix texture() {
    return texture;
  }

  public void release() {
  }
}
