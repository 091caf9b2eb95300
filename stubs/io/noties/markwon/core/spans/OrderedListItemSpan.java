// Stand-in for Markwon's OrderedListItemSpan: indents a list item and draws its number text (e.g. "1. ") in the margin.
package io.noties.markwon.core.spans;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.Spanned;
import android.text.style.LeadingMarginSpan;

import io.noties.markwon.core.MarkwonTheme;

public class OrderedListItemSpan implements LeadingMarginSpan {
  private final MarkwonTheme theme;
  private final String number;

  public OrderedListItemSpan(MarkwonTheme theme, String number) {
    this.theme = theme;
    this.number = number;
  }

  @Override
  public int getLeadingMargin(boolean first) {
    return theme.getBlockMargin();
  }

  @Override
  public void drawLeadingMargin(Canvas c, Paint p, int x, int dir, int top, int baseline, int bottom,
      CharSequence text, int start, int end, boolean first, Layout layout) {
    if (!first || !(text instanceof Spanned) || ((Spanned) text).getSpanStart(this) != start) {
      return;
    }
    // The number ends at the margin's inner edge.
    float width = p.measureText(number);
    int margin = theme.getBlockMargin();
    float left = dir > 0 ? x + margin - width : x - margin;
    c.drawText(number, left, baseline, p);
  }
}
