// Stand-in for Coil's GifDecoder, with its Factory. Images are decoded with BitmapFactory here.
package coil.decode;

public final class GifDecoder {
  private GifDecoder() {}

  public static final class Factory {
  }
}
