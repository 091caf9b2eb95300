// Stand-in for the confetti library's BitmapConfetto under its obfuscated name: a piece of confetti that is a bitmap.
package s5;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

public class a_2 extends b_2 {
  private final Bitmap bitmap;
  private final Matrix matrix = new Matrix();
  private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

  public a_2(Bitmap bitmap) {
    this.bitmap = bitmap;
  }

  public Bitmap getBitmap() {
    return bitmap;
  }

  @Override
  public int getWidth() {
    return bitmap == null ? 0 : bitmap.getWidth();
  }

  @Override
  public int getHeight() {
    return bitmap == null ? 0 : bitmap.getHeight();
  }

  @Override
  public void draw(Canvas canvas, float x, float y, float rotation) {
    if (bitmap == null) return;
    matrix.reset();
    matrix.postRotate(rotation, getWidth() / 2f, getHeight() / 2f);
    matrix.postTranslate(x, y);
    canvas.drawBitmap(bitmap, matrix, paint);
  }
}
