// Stand-in for the editor SDK's GlClearScissor: a scissor box over part of the render target, switched on (g) and
// off (f); there is no GPU here, so it only keeps the box.
package ly.img.android.opengl.canvas;

import android.graphics.RectF;

public class GlClearScissor {
  private final RectF box = new RectF();
  private boolean enabled;

  /** Sets the box to the rectangle, clipped to the target's region. */
  public void i(RectF rect, RectF region) {
    box.set(rect);
    if (!box.intersect(region)) {
      box.setEmpty();
    }
  }

  public void g() {
    enabled = true;
  }

  public void f() {
    enabled = false;
  }

  public RectF getBox() {
    return box;
  }

  public boolean isEnabled() {
    return enabled;
  }
}
