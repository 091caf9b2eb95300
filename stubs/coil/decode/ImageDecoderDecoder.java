// Stand-in for Coil's ImageDecoderDecoder (platform image decoder), with its Factory. Images are decoded with BitmapFactory here.
package coil.decode;

public final class ImageDecoderDecoder {
  private ImageDecoderDecoder() {}

  public static final class Factory {
  }
}
