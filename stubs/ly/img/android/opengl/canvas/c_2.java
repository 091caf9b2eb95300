// Stand-in for the editor SDK's scissor box under its obfuscated name: a box over part of the render target,
// switched on (g) and off (f); there is no GPU here, so it only keeps the box.
package ly.img.android.opengl.canvas;

import android.graphics.RectF;

public class c_2 {
  private final RectF box = new RectF();
  private boolean enabled;

  /** Sets the box to the rectangle, clipped to the stage. */
  public c_2 i(RectF rect, RectF stage) {
    box.set(rect);
    if (!box.intersect(stage)) {
      box.setEmpty();
    }
    return this;
  }

  public void g() {
    enabled = true;
  }

  public void f() {
    enabled = false;
  }
}
