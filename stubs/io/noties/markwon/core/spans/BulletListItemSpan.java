// Stand-in for Markwon's BulletListItemSpan: indents a list item and draws its bullet (filled, hollow or square by nesting level).
package io.noties.markwon.core.spans;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.Spanned;
import android.text.style.LeadingMarginSpan;

import io.noties.markwon.core.MarkwonTheme;

public class BulletListItemSpan implements LeadingMarginSpan {
  private final MarkwonTheme theme;
  private final int level;

  public BulletListItemSpan(MarkwonTheme theme, int level) {
    this.theme = theme;
    this.level = level;
  }

  @Override
  public int getLeadingMargin(boolean first) {
    return theme.getBlockMargin();
  }

  @Override
  public void drawLeadingMargin(Canvas c, Paint p, int x, int dir, int top, int baseline, int bottom,
      CharSequence text, int start, int end, boolean first, Layout layout) {
    // Only the item's first line carries the bullet.
    if (!first || !(text instanceof Spanned) || ((Spanned) text).getSpanStart(this) != start) {
      return;
    }
    // This draws with the line's paint as it is, whereas Markwon's span first applies the theme's
    // list item style to a copy.
    Paint.Style style = p.getStyle();
    int size = theme.getBulletWidth(bottom - top);
    int margin = theme.getBlockMargin();
    float left = dir > 0 ? x + (margin - size) / 2f : x - (margin + size) / 2f;
    float centerY = (top + bottom) / 2f;
    float half = size / 2f;
    if (level == 0 || level == 1) {
      p.setStyle(level == 0 ? Paint.Style.FILL : Paint.Style.STROKE);
      c.drawCircle(left + half, centerY, half, p);
    } else {
      p.setStyle(Paint.Style.FILL);
      c.drawRect(left, centerY - half, left + size, centerY + half, p);
    }
    p.setStyle(style);
  }
}
