// Stand-in for the editor SDK's bitmap helpers under their obfuscated name: the empty bitmap drawn when there is
// nothing to draw.
package ly.img.android.pesdk.utils;

import android.graphics.Bitmap;

public final class c_2 {
  public static final Bitmap NOTHING_BITMAP = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);

  private c_2() {
  }

  public static Bitmap l() {
    return NOTHING_BITMAP;
  }
}
