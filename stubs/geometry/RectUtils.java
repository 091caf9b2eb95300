// Stand-in for the editor SDK's rectangle helpers (obfuscated package).
package geometry;

import android.graphics.Rect;

public final class RectUtils {
  private RectUtils() {
  }

  public static Rect create(int left, int top, int right, int bottom) {
    return new Rect(left, top, right, bottom);
  }
}
