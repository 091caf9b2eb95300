// Stand-in for the editor SDK's background-removal operation: only its settings l, where a() is the side of the
// smallest foreground square that makes a mask count, as a share of the 256-cell mask grid (b() sets it).
package ly.img.android.pesdk.backend.operator.rox;

public class RoxBackgroundRemoveOperation {
  public static final Settings l = new Settings();

  public static final class Settings {
    private volatile float minimalSquare = 0.25f;

    public float a() {
      return minimalSquare;
    }

    public void b(float minimalSquare) {
      this.minimalSquare = minimalSquare;
    }
  }
}
