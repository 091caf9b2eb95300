// Stand-in for the editor SDK's brush (obfuscated package): the size, hardness and colour a stroke is painted with.
package paint;

public class Brush {
  private final float size;
  private final float hardness;
  private final int color;

  public Brush(float size, float hardness, int color) {
    this.size = size;
    this.hardness = hardness;
    this.color = color;
  }

  public float getSize() {
    return size;
  }

  public float getHardness() {
    return hardness;
  }

  public int getColor() {
    return color;
  }
}
