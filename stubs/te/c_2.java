// Stand-in for Markwon's MarkwonTheme: the theme spans are built with (theme.MarkupTheme holds its values).
package te;

public class c_2 extends theme.MarkupTheme {
  public c_2(theme.MarkupTheme.Builder builder) {
    super(builder);
  }
}
