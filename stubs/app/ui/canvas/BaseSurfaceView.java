// Stand-in for the editor SDK's surface texture (called by the app as app.ui.canvas.BaseSurfaceView): a texture of
// some size fed through a Surface that is drawn on with a canvas; there is no GPU here, so what is posted to the
// Surface is not kept.
package app.ui.canvas;

import android.graphics.SurfaceTexture;
import android.view.Surface;

public class BaseSurfaceView extends RenderMatrix {
  private SurfaceTexture surfaceTexture;
  private Surface surface;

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

  /** Called after a canvas was posted to the Surface. */
  protected void onCanvasPosted() {
  }
}
