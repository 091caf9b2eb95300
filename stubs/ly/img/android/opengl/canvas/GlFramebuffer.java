// Stand-in for the editor SDK's GlFramebuffer: a shape's vertices and the program it is drawn with while enabled;
// there is no GPU here.
package ly.img.android.opengl.canvas;

import state.GlDrawable;

public class GlFramebuffer {
  /** A full-screen quad as a triangle strip (x, y per corner). */
  public static final float[] QUAD_VERTICES = {-1f, -1f, -1f, 1f, 1f, -1f, 1f, 1f};

  private final float[] vertices;
  private GlDrawable program;

  public GlFramebuffer(float[] vertices, boolean isStatic) {
    this.vertices = vertices.clone();
  }

  public void enable(GlDrawable program) {
    this.program = program;
  }

  public void disable() {
    program = null;
  }

  public boolean isEnabled() {
    return program != null;
  }
}
