// Stand-in for the editor SDK's paint chunk drawer (obfuscated package): draws a stroke's points, as many as the
// budget allows in one pass, into the bound texture; there is no GPU here, so it counts the points it draws.
package brush;

import ly.img.android.pesdk.utils.D_2;
import paint.PaintChunk;

public class PaintChunkDrawer {
  private PaintChunk chunk;
  private boolean setUp;

  public void setup() {
    setUp = true;
  }

  /** Takes the stroke to draw, its points relative to the given context. */
  public void prepare(PaintChunk chunk, D_2 context) {
    this.chunk = chunk;
  }

  /**
   * Draws the stroke from progress (0..1 of its points) on, one budget unit per point, lowering budget[0]; returns
   * the progress reached (1 when the whole stroke is drawn).
   */
  public float drawChunk(geometry.GlState quad, float progress, int[] budget) {
    int count = chunk.getPointCount();
    if (!setUp || count == 0) {
      return 1f;
    }
    int from = Math.round(progress * count);
    int drawn = Math.min(count - from, Math.max(budget[0], 0));
    budget[0] -= count - from;
    return (from + drawn) / (float) count;
  }

  /** The drawable that shows the texture the stroke was drawn into. */
  public Object createDrawable(Object texture) {
    return texture;
  }
}
