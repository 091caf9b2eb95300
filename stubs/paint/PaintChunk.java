// Stand-in for the editor SDK's paint chunk (obfuscated package): one stroke, its brush and its points relative to
// the image (x, y pairs).
package paint;

import java.util.Arrays;

public class PaintChunk {
  private final Brush brush;
  private float[] points = new float[0];
  private boolean finished;

  public PaintChunk(Brush brush) {
    this.brush = brush;
  }

  public synchronized void addPoints(float[] add) {
    int start = points.length;
    points = Arrays.copyOf(points, start + add.length);
    System.arraycopy(add, 0, points, start, add.length);
  }

  /** A copy of the stroke's points, as x, y pairs. */
  public synchronized float[] getPoints() {
    return points.clone();
  }

  public synchronized int getPointCount() {
    return points.length / 2;
  }

  public void finish() {
    finished = true;
  }
}
