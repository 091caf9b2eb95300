// Stand-in for spyglass's MentionsEditable: the field's text with its mention spans, in text order.
package com.linkedin.android.spyglass.mentions;

import android.text.SpannableStringBuilder;

import java.util.Arrays;
import java.util.List;
import com.linkedin.android.spyglass.mentions.MentionSpan;

public class MentionsEditable extends SpannableStringBuilder {

  public MentionsEditable(CharSequence text) {
    super(text);
  }

  public List<MentionSpan> getMentionSpans() {
    MentionSpan[] spans = getSpans(0, length(), MentionSpan.class);
    Arrays.sort(spans, (a, b) -> Integer.compare(getSpanStart(a), getSpanStart(b)));
    return Arrays.asList(spans);
  }
}
