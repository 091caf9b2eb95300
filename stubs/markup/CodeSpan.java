// Stand-in for Markwon's CodeSpan: inline code in a monospace face on a faded background.
package markup;

import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;
import theme.MarkupTheme;

public class CodeSpan extends MetricAffectingSpan {
  private final MarkupTheme theme;

  public CodeSpan(MarkupTheme theme) {
    this.theme = theme;
  }

  @Override
  public void updateMeasureState(TextPaint p) {
    theme.applyCodeTextStyle(p);
  }

  @Override
  public void updateDrawState(TextPaint ds) {
    theme.applyCodeTextStyle(ds);
    ds.bgColor = theme.getCodeBackgroundColor(ds);
  }
}
