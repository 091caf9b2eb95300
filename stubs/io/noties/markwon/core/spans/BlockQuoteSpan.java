// Stand-in for Markwon's BlockQuoteSpan: indents quoted lines and draws the quote bar in the margin.
package io.noties.markwon.core.spans;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.style.LeadingMarginSpan;

import io.noties.markwon.core.MarkwonTheme;

public class BlockQuoteSpan implements LeadingMarginSpan {
  private final MarkwonTheme theme;

  public BlockQuoteSpan(MarkwonTheme theme) {
    this.theme = theme;
  }

  @Override
  public int getLeadingMargin(boolean first) {
    return theme.getBlockMargin();
  }

  @Override
  public void drawLeadingMargin(Canvas c, Paint p, int x, int dir, int top, int baseline, int bottom,
      CharSequence text, int start, int end, boolean first, Layout layout) {
    // This draws with the line's own paint and then restores its style and colour, whereas
    // Markwon's span draws with its own copy.
    Paint.Style style = p.getStyle();
    int color = p.getColor();
    theme.applyBlockQuoteStyle(p);
    int width = theme.getBlockQuoteWidth();
    c.drawRect(x, top, x + dir * width, bottom, p);
    p.setStyle(style);
    p.setColor(color);
  }
}
