// Stand-in for Markwon's OrderedListItemSpan: indents a list item and draws its number text (e.g. "1. ") in the margin.
package ve;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.Spanned;
import android.text.style.LeadingMarginSpan;

public class i_2 implements LeadingMarginSpan {
  private final te.c_2 theme;
  private final String number;

  public i_2(te.c_2 theme, String number) {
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
