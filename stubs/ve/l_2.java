// Stand-in for a Markwon block span built on the theme; subclasses add the drawing or metrics they need.
package ve;

import android.text.style.ParagraphStyle;

import io.noties.markwon.core.MarkwonTheme;

public class l_2 implements ParagraphStyle {
  private final MarkwonTheme theme;

  public l_2(MarkwonTheme theme) {
    this.theme = theme;
  }
}
