// Stand-in for the confetti library's BitmapConfetto: a piece of confetti that is a bitmap.
package com.github.jinatonic.confetti.confetto;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

/**
 * Rotates the bitmap about its centre, then shifts it to x,y; a null bitmap draws nothing.
 */
public class BitmapConfetto extends Confetto {
  private final Bitmap bitmap;
  private final Matrix matrix = new Matrix();
  private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

  public BitmapConfetto(Bitmap bitmap) {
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
