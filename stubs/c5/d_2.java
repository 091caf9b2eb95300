// Stand-in for Coil's RoundedCornersTransformation under its obfuscated name: rounds all four corners by a radius in pixels.
package c5;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

public final class d_2 implements e_2 {
  private final float radius;

  public d_2(float radius) {
    this.radius = radius;
  }

  public d_2(int radiusPx) {
    this((float) radiusPx);
  }

  @Override
  public Bitmap a(Bitmap input) {
    Bitmap output = Bitmap.createBitmap(input.getWidth(), input.getHeight(), Bitmap.Config.ARGB_8888);
    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    paint.setShader(new BitmapShader(input, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
    new Canvas(output).drawRoundRect(new RectF(0, 0, input.getWidth(), input.getHeight()), radius, radius, paint);
    return output;
  }
}
