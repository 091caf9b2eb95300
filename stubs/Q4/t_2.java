// Stand-in for Coil's GifDecoder; b_2 is its Factory. Images are decoded with BitmapFactory here.
package Q4;

public final class t_2 {
  private t_2() {}

  public static final class b_2 {
  }
}
