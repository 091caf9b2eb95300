// Stand-in for Markwon's StrongEmphasisSpan: bold text.
package io.noties.markwon.core.spans;

import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

/**
 * Measures and draws text fake-bold.
 */
public class StrongEmphasisSpan extends MetricAffectingSpan {
  @Override
  public void updateMeasureState(TextPaint p) {
    p.setFakeBoldText(true);
  }

  @Override
  public void updateDrawState(TextPaint tp) {
    tp.setFakeBoldText(true);
  }
}
