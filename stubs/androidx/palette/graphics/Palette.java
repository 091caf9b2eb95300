// Stand-in for androidx.palette's Palette: the colour palette taken from an image. Here it holds the image's average
// colour; its Builder's generate reports the palette to a listener.
package androidx.palette.graphics;

import android.graphics.Bitmap;
import android.graphics.Color;

public final class Palette {
  public interface PaletteAsyncListener {
    void onGenerated(Palette palette);
  }

  private final Integer dominantColor;

  private Palette(Integer dominantColor) {
    this.dominantColor = dominantColor;
  }

  public int getDominantColor(int defaultColor) {
    return dominantColor != null ? dominantColor : defaultColor;
  }

  /** The swatch of the dominant colour, or null when there is none. */
  public Swatch getDominantSwatch() {
    return dominantColor == null ? null : new Swatch(dominantColor);
  }

  public static final class Swatch {
    private final int rgb;

    Swatch(int rgb) {
      this.rgb = rgb;
    }

    /** White on a dark swatch, black on a light one. */
    public int getTitleTextColor() {
      return Color.luminance(rgb) < 0.5f ? Color.WHITE : Color.BLACK;
    }
  }

  public static final class Builder {
    private final Bitmap bitmap;

    public Builder(Bitmap bitmap) {
      this.bitmap = bitmap;
    }

    /** Reports the palette of the bitmap (null when there is none). */
    public void generate(PaletteAsyncListener listener) {
      listener.onGenerated(bitmap == null ? null : new Palette(averageColor(bitmap)));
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
