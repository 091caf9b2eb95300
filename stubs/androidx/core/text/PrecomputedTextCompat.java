// Stand-in for androidx.core.text's PrecomputedTextCompat: text paired with the paint parameters it was laid out for.
package androidx.core.text;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;

public class PrecomputedTextCompat extends SpannableString {
  private final Params params;

  private PrecomputedTextCompat(CharSequence text, Params params) {
    super(text);
    this.params = params;
  }

  public static PrecomputedTextCompat create(CharSequence text, Params params) {
    return new PrecomputedTextCompat(text, params);
  }

  public Params getParams() {
    return params;
  }

  public static final class Params {
    private final TextPaint paint;
    private final int breakStrategy;
    private final int hyphenationFrequency;

    public Params(TextPaint paint, int breakStrategy, int hyphenationFrequency) {
      this.paint = new TextPaint(paint);
      this.breakStrategy = breakStrategy;
      this.hyphenationFrequency = hyphenationFrequency;
    }

    public TextPaint getTextPaint() {
      return paint;
    }

    public int getBreakStrategy() {
      return breakStrategy;
    }

    public int getHyphenationFrequency() {
      return hyphenationFrequency;
    }
  }
}
