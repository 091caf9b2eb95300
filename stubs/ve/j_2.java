// Stand-in for Markwon's StrongEmphasisSpan: bold text.
package ve;

import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

public class j_2 extends MetricAffectingSpan {
  @Override
  public void updateMeasureState(TextPaint p) {
    p.setFakeBoldText(true);
  }

  @Override
  public void updateDrawState(TextPaint tp) {
    tp.setFakeBoldText(true);
  }
}
