// Stand-in for Markwon's HeadingSpan: heading text, bold and sized by its level.
package markup;

import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;
import theme.MarkupTheme;

/**
 * No divider below level 1 or 2 headings, unlike Markwon's.
 */
public class HeadingSpan extends MetricAffectingSpan {
  private final MarkupTheme theme;
  private final int level;

  public HeadingSpan(MarkupTheme theme, int level) {
    this.theme = theme;
    this.level = level;
  }

  public int level() {
    return level;
  }

  @Override
  public void updateMeasureState(TextPaint p) {
    theme.applyHeadingTextStyle(p, level);
  }

  @Override
  public void updateDrawState(TextPaint ds) {
    theme.applyHeadingTextStyle(ds, level);
  }
}
