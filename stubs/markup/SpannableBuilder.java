// Stand-in for Markwon's SpannableBuilder: the text being rendered, with append(text, span).
package markup;

import android.text.SpannableStringBuilder;
import android.text.Spanned;

public class SpannableBuilder extends SpannableStringBuilder {
  public SpannableBuilder append(CharSequence text, Object span) {
    int start = length();
    append(text);
    setSpan(span, start, length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    return this;
  }

  public char lastChar() {
    return charAt(length() - 1);
  }

  /**
   * A copy whose spans run from the last set to the first. Outer nodes set their spans after
   * their children, so this way an inner span is applied last and wins.
   */
  public Spanned text() {
    SpannableStringBuilder text = new SpannableStringBuilder(toString());
    Object[] spans = getSpans(0, length(), Object.class);
    for (int i = spans.length - 1; i >= 0; i--) {
      Object span = spans[i];
      text.setSpan(span, getSpanStart(span), getSpanEnd(span), getSpanFlags(span));
    }
    return text;
  }
}
