// Stand-in for the editor SDK's ImageSize: a width (a) and height (b) in pixels.
package ly.img.android.pesdk.backend.model;

public final class ImageSize {
  public final int a;
  public final int b;

  public int getWidth() {
    return a;
  }

  public int getHeight() {
    return b;
  }

  public ImageSize(int width, int height) {
    this.a = width;
    this.b = height;
  }
}
