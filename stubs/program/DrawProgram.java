// Stand-in for the editor SDK's texture draw program (obfuscated package): draws a texture through the bound shape;
// there is no GPU here, so it only keeps the texture.
package program;

public class DrawProgram {
  private Object texture;

  public void setTexture(Object texture) {
    this.texture = texture;
  }
}
