// Stand-in for the editor SDK's pooled view transformation (obfuscated package): obtain() takes a reset matrix from
// the pool, recycle() gives it back.
package gl;

import android.graphics.Matrix;
import java.util.ArrayDeque;

public class GlState extends Matrix {
  private static final ArrayDeque<GlState> POOL = new ArrayDeque<>();

  public static GlState obtain() {
    GlState state;
    synchronized (POOL) {
      state = POOL.poll();
    }
    if (state == null) {
      return new GlState();
    }
    state.reset();
    return state;
  }

  public void recycle() {
    synchronized (POOL) {
      POOL.push(this);
    }
  }
}
