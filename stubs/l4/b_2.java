// Stand-in for androidx.palette's Palette: the colour palette taken from an image.
package l4;

public final class b_2 {
  private b_2() {}
}
