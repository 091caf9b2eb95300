// Stand-in for the editor SDK's free quad shape under its obfuscated name: a quad given by its vertices, texture
// coordinates and shape coordinates; there is no GPU here, so it only keeps them and counts draws.
package ly.img.android.opengl.canvas;

public class f_2 extends GlLayerRect {
  private float[] vertices;
  private float[] textureCoords;
  private float[] shapeCoords;

  public f_2(float[] vertices, boolean flipY) {
    this.vertices = vertices.clone();
  }

  public void i(float[] vertices, float[] textureCoords, float[] shapeCoords) {
    this.vertices = vertices.clone();
    this.textureCoords = textureCoords.clone();
    this.shapeCoords = shapeCoords.clone();
  }
}
