// Stand-in for the editor SDK's GlRawTextureData: a texture's pixels read back into memory (RGBA, row by row), and d()
// makes a bitmap of them, reusing the given one when it has the size.
package ly.img.android.opengl;

import android.graphics.Bitmap;
import java.nio.ByteBuffer;

public class GlRawTextureData {
  private final int width;
  private final int height;
  private final ByteBuffer pixels;

  public GlRawTextureData(int width, int height) {
    this.width = width;
    this.height = height;
    this.pixels = ByteBuffer.allocate(width * height * 4);
  }

  public int getWidth() {
    return width;
  }

  public int getHeight() {
    return height;
  }

  public ByteBuffer getPixels() {
    return pixels;
  }

  public Bitmap d(Bitmap reuse) {
    Bitmap bitmap = reuse != null && !reuse.isRecycled() && reuse.getWidth() == width
        && reuse.getHeight() == height ? reuse : Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    int[] colors = new int[width * height];
    for (int i = 0; i < colors.length; i++) {
      int r = pixels.get(i * 4) & 0xFF;
      int g = pixels.get(i * 4 + 1) & 0xFF;
      int b = pixels.get(i * 4 + 2) & 0xFF;
      int a = pixels.get(i * 4 + 3) & 0xFF;
      colors[i] = a << 24 | r << 16 | g << 8 | b;
    }
    bitmap.setPixels(colors, 0, width, 0, 0, width, height);
    return bitmap;
  }
}
