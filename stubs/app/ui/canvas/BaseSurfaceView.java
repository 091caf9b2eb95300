// Stand-in for the editor SDK's surface texture (called by the app as app.ui.canvas.BaseSurfaceView): a texture of
// some size fed through a Surface that is drawn on with a canvas; there is no GPU here, so what is posted to the
// Surface is not kept.
package app.ui.canvas;

import android.graphics.SurfaceTexture;
import android.view.Surface;

public class BaseSurfaceView extends RenderMatrix {
  private SurfaceTexture surfaceTexture;
  private Surface surface;
  private int minFilter;
  private int wrap;
  private boolean posted;

  public BaseSurfaceView(int width, int height) {
    super(width, height);
  }

  /** The Surface that feeds the texture, made on first use. */
  public Surface getSurface() {
    if (surface == null) {
      surfaceTexture = new SurfaceTexture(0);
      surfaceTexture.setDefaultBufferSize(getWidth(), getHeight());
      surface = new Surface(surfaceTexture);
    }
    return surface;
  }

  /** Sets the texture's filter and wrap modes. */
  public void setTextureParams(int filter, int wrap) {
    this.minFilter = filter;
    this.wrap = wrap;
  }

  /** Gives the texture a new size. */
  public void resize(int width, int height) {
    setSize(width, height);
    if (surfaceTexture != null) {
      surfaceTexture.setDefaultBufferSize(width, height);
    }
  }

  /** Whether a canvas was posted to the Surface, so the texture has content. */
  public boolean isReady() {
    return posted;
  }

  /** Called after a canvas was posted to the Surface. */
  protected void onCanvasPosted() {
    posted = true;
  }
}
