// Stand-in for the editor SDK's EditorShowState: the editor's view state model (its view transformation, flags,
// history commits and render requests); it draws nothing, and there is no preview surface here.
package ly.img.android.pesdk.backend.model.state;

import android.graphics.Matrix;
import ly.img.android.pesdk.backend.model.state.manager.ImglyState;

public class EditorShowState extends ImglyState {
  private final Matrix transformation = new Matrix();
  private int flags;
  private int historyCommits;
  private int renderRequests;
  private final android.graphics.RectF visibleImageRect = new android.graphics.RectF();
  private boolean transformationLocked;

  /** Where the image shows on the screen now. */
  public geometry.MutableRect z0() {
    return geometry.MutableRect.obtain(visibleImageRect);
  }

  /** Where the image shows on the screen, written into out (the screen transformation is the view's own). */
  public geometry.MutableRect e0(android.graphics.Matrix screenTransformation, geometry.MutableRect out) {
    out.set(visibleImageRect);
    return out;
  }

  /** Shows the image rectangle on the screen, animated or not (there is no animation here). */
  public void L(android.graphics.RectF imageRect, boolean animate) {
    visibleImageRect.set(imageRect);
    dispatchEvent("EditorShowState.TRANSFORMATION");
  }

  /** Whether the view keeps the image still (while a tool moves the crop). */
  public void M(boolean locked) {
    transformationLocked = locked;
  }

  /** A copy of the view transformation; recycle it when done. */
  public gl.GlState obtainGlState() {
    gl.GlState state = gl.GlState.obtain();
    state.set(transformation);
    return state;
  }

  public Matrix getTransformation() {
    return transformation;
  }

  /** The preview surface; there is none without a renderer. */
  public Object findPreview() {
    return null;
  }

  public boolean hasFlag(int flag) {
    return (flags & flag) == flag;
  }

  public void setFlag(int flag, boolean on) {
    flags = on ? flags | flag : flags & ~flag;
  }

  public void commitHistory() {
    historyCommits++;
    dispatchEvent("EditorShowState.HISTORY_COMMIT");
  }

  public int getHistoryCommits() {
    return historyCommits;
  }

  public void requestRender() {
    renderRequests++;
    dispatchEvent("EditorShowState.RENDER_REQUEST");
  }

  public int getRenderRequests() {
    return renderRequests;
  }
}
