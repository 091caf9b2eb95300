// Stand-in for Coil's ImageDecoderDecoder (platform image decoder); a_2 is its Factory. Images are decoded with BitmapFactory here.
package Q4;

public final class N_2 {
  private N_2() {}

  public static final class a_2 {
  }
}
