// Stand-in for androidx.palette's Palette: the colour palette taken from an image. Here it holds the image's average
// colour; b_3 is its Builder, whose a() (generate) reports the palette to a listener.
package l4;

import android.graphics.Bitmap;
import android.graphics.Color;

public final class b_2 {
  /** Palette.PaletteAsyncListener. */
  public interface PaletteAsyncListener {
    void onGenerated(b_2 palette);
  }

  private final Integer dominantColor;

  private b_2(Integer dominantColor) {
    this.dominantColor = dominantColor;
  }

  /** getDominantColor(defaultColor). */
  public int f(int defaultColor) {
    return dominantColor != null ? dominantColor : defaultColor;
  }

  /** getDominantSwatch(): the swatch of the dominant colour, or null when there is none. */
  public b_4 g() {
    return dominantColor == null ? null : new b_4(dominantColor);
  }

  /** Palette.Swatch. */
  public static final class b_4 {
    private final int rgb;

    b_4(int rgb) {
      this.rgb = rgb;
    }

    /** getTitleTextColor(): white on a dark swatch, black on a light one. */
    public int f() {
      return Color.luminance(rgb) < 0.5f ? Color.WHITE : Color.BLACK;
    }
  }

  public static final class b_3 {
    private final Bitmap bitmap;

    public b_3(Bitmap bitmap) {
      this.bitmap = bitmap;
    }

    /** generate(listener): reports the palette of the bitmap (null when there is none). */
    public void a(PaletteAsyncListener listener) {
      listener.onGenerated(bitmap == null ? null : new b_2(averageColor(bitmap)));
    }

    private static Integer averageColor(Bitmap bitmap) {
      int width = bitmap.getWidth();
      int height = bitmap.getHeight();
      if (width == 0 || height == 0) {
        return null;
      }
      int[] pixels = new int[width * height];
      bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
      long red = 0;
      long green = 0;
      long blue = 0;
      for (int pixel : pixels) {
        red += Color.red(pixel);
        green += Color.green(pixel);
        blue += Color.blue(pixel);
      }
      return Color.rgb((int) (red / pixels.length), (int) (green / pixels.length), (int) (blue / pixels.length));
    }
  }
}
