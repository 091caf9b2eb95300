// Stand-in for the editor SDK's GL draw state (obfuscated package): sets the blending before a layer draws; there is
// no GPU here, so it only counts the preparations.
package gl;

public final class GlDrawState {
  private static int prepared;

  private GlDrawState() {
  }

  public static synchronized void prepare() {
    prepared++;
  }
}
