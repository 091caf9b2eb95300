// Stand-in for the editor SDK's GL vertex state (obfuscated package): a transformation that maps points, with the
// quad (vertices and texture coordinates) it draws; there is no GPU here, so it only keeps them.
package geometry;

import android.graphics.Matrix;

public class GlState extends Matrix {
  private float[] vertices = new float[0];
  private float[] textureCoords = new float[0];

  /** A state that is kept for good. */
  public static GlState permanent() {
    return new GlState();
  }

  /** A state for one use; recycle it after. */
  public static GlState temporary() {
    return new GlState();
  }

  public void setQuad(float[] vertices, float[] textureCoords) {
    this.vertices = vertices.clone();
    this.textureCoords = textureCoords.clone();
  }

  /** Nothing is pooled here, so there is nothing to give back. */
  public void recycle() {
  }
}
