// Stand-in for Markwon's MarkwonTheme: the theme spans are built with (theme.MarkupTheme holds its values).
package io.noties.markwon.core;

public class MarkwonTheme extends theme.MarkupTheme {
  public MarkwonTheme(theme.MarkupTheme.Builder builder) {
    super(builder);
  }
}
