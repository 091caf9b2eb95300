// Stand-in for a Markwon block span built on the theme; subclasses add the drawing or metrics they need.
package ve;

import android.text.style.ParagraphStyle;

public class l_2 implements ParagraphStyle {
  private final te.c_2 theme;

  public l_2(te.c_2 theme) {
    this.theme = theme;
  }
}
