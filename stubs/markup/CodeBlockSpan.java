// Stand-in for Markwon's CodeBlockSpan: a code block in a monospace face, indented, on a faded background across the line.
package markup;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.TextPaint;
import android.text.style.LeadingMarginSpan;
import android.text.style.MetricAffectingSpan;
import theme.MarkupTheme;

public class CodeBlockSpan extends MetricAffectingSpan implements LeadingMarginSpan {
  private final MarkupTheme theme;

  public CodeBlockSpan(MarkupTheme theme) {
    this.theme = theme;
  }

  @Override
  public void updateMeasureState(TextPaint p) {
    theme.applyCodeTextStyle(p);
  }

  @Override
  public void updateDrawState(TextPaint ds) {
    theme.applyCodeTextStyle(ds);
  }

  @Override
  public int getLeadingMargin(boolean first) {
    return theme.getCodeBlockMargin();
  }

  @Override
  public void drawLeadingMargin(Canvas c, Paint p, int x, int dir, int top, int baseline, int bottom,
      CharSequence text, int start, int end, boolean first, Layout layout) {
    // Fills with the layout's own paint, restoring its style and colour afterwards, where
    // Markwon's span draws with a separate paint.
    Paint.Style style = p.getStyle();
    int color = p.getColor();
    p.setStyle(Paint.Style.FILL);
    p.setColor(theme.getCodeBackgroundColor(p));
    int right = dir > 0 ? c.getWidth() : x;
    int left = dir > 0 ? x : x - c.getWidth();
    c.drawRect(left, top, right, bottom, p);
    p.setStyle(style);
    p.setColor(color);
  }
}
