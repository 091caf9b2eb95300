// Stand-in for the editor SDK's GL program that fills a cut-out with a colour (obfuscated package): keeps the colour;
// there is no GPU here.
package programs;

public class InvertCutProgram {
  private final float[] color = new float[4];

  public void setColor(float red, float green, float blue, float alpha) {
    color[0] = red;
    color[1] = green;
    color[2] = blue;
    color[3] = alpha;
  }
}
