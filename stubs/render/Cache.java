// Stand-in for the editor SDK's render cache (obfuscated package): a render result kept for the next request.
package render;

public class Cache extends RenderResult {
  public static Cache obtain() {
    return new Cache();
  }
}
