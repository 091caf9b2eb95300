// Stand-in for Markwon's ThematicBreakSpan: a horizontal rule across the line.
package markup;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.style.LeadingMarginSpan;
import theme.MarkupTheme;

public class ThematicBreakSpan implements LeadingMarginSpan {
  private final MarkupTheme theme;

  public ThematicBreakSpan(MarkupTheme theme) {
    this.theme = theme;
  }

  @Override
  public int getLeadingMargin(boolean first) {
    return 0;
  }

  @Override
  public void drawLeadingMargin(Canvas c, Paint p, int x, int dir, int top, int baseline, int bottom,
      CharSequence text, int start, int end, boolean first, Layout layout) {
    // Only the style and colour of the shared paint are restored after drawing, whereas Markwon
    // draws the rule with its own copy of the paint.
    Paint.Style style = p.getStyle();
    int color = p.getColor();
    theme.applyThematicBreakStyle(p);
    float middle = (top + bottom) / 2f;
    float half = theme.getThematicBreakHeight() / 2f;
    int left = dir > 0 ? x : x - c.getWidth();
    int right = dir > 0 ? c.getWidth() : x;
    c.drawRect(left, middle - half, right, middle + half, p);
    p.setStyle(style);
    p.setColor(color);
  }
}
