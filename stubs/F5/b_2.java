// Stand-in for spyglass's MentionSpanConfig under its obfuscated name: the colours a mention is drawn with.
package F5;

import android.graphics.Color;

public class b_2 {

  public final int textColor;
  public final int backgroundColor;
  public final int selectedTextColor;
  public final int selectedBackgroundColor;

  b_2(int textColor, int backgroundColor, int selectedTextColor, int selectedBackgroundColor) {
    this.textColor = textColor;
    this.backgroundColor = backgroundColor;
    this.selectedTextColor = selectedTextColor;
    this.selectedBackgroundColor = selectedBackgroundColor;
  }

  /** The builder. */
  public static class a_2 {
    private int textColor = Color.BLACK;
    private int backgroundColor = Color.TRANSPARENT;
    private int selectedTextColor = Color.WHITE;
    private int selectedBackgroundColor = Color.BLACK;

    public a_2 d(int color) {
      backgroundColor = color;
      return this;
    }

    public a_2 e(int color) {
      textColor = color;
      return this;
    }

    public a_2 c(int color) {
      selectedBackgroundColor = color;
      return this;
    }

    public b_2 a() {
      return new b_2(textColor, backgroundColor, selectedTextColor, selectedBackgroundColor);
    }
  }
}
