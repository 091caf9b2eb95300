// Stand-in for Coil's CircleCropTransformation under its obfuscated name: crops the bitmap to a centred circle.
package c5;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;

public final class b_2 implements e_2 {
  @Override
  public Bitmap a(Bitmap input) {
    int size = Math.min(input.getWidth(), input.getHeight());
    Bitmap output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
    BitmapShader shader = new BitmapShader(input, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
    Matrix matrix = new Matrix();
    matrix.setTranslate(-(input.getWidth() - size) / 2f, -(input.getHeight() - size) / 2f);
    shader.setLocalMatrix(matrix);
    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    paint.setShader(shader);
    new Canvas(output).drawCircle(size / 2f, size / 2f, size / 2f, paint);
    return output;
  }
}
