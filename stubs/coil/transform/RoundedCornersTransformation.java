// Stand-in for Coil's RoundedCornersTransformation: rounds all four corners by a radius in pixels.
package coil.transform;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

public final class RoundedCornersTransformation implements Transformation {
  private final float radius;

  public RoundedCornersTransformation(float radius) {
    this.radius = radius;
  }

  public RoundedCornersTransformation(int radiusPx) {
    this((float) radiusPx);
  }

  @Override
  public Bitmap transform(Bitmap input) {
    // The output keeps the input's size here; Coil also scales the result to the requested size.
    Bitmap output = Bitmap.createBitmap(input.getWidth(), input.getHeight(), Bitmap.Config.ARGB_8888);
    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    paint.setShader(new BitmapShader(input, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
    new Canvas(output).drawRoundRect(new RectF(0, 0, input.getWidth(), input.getHeight()), radius, radius, paint);
    return output;
  }
}
