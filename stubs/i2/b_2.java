// Stand-in for core-ktx's Drawable.toBitmap: b() draws the drawable into a new bitmap of its intrinsic size (1x1 when it has none).
package i2;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

public final class b_2 {
  private b_2() {}

  public static Bitmap b(Drawable drawable) {
    if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
      return ((BitmapDrawable) drawable).getBitmap();
    }
    int width = Math.max(drawable.getIntrinsicWidth(), 1);
    int height = Math.max(drawable.getIntrinsicHeight(), 1);
    Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(bitmap);
    android.graphics.Rect old = new android.graphics.Rect(drawable.getBounds());
    drawable.setBounds(0, 0, width, height);
    drawable.draw(canvas);
    drawable.setBounds(old);
    return bitmap;
  }
}
