// Stand-in for spyglass's MentionSpan: marks a mention in the text and draws it in its config's colours.
package com.linkedin.android.spyglass.mentions;

import android.text.TextPaint;
import android.text.style.CharacterStyle;

import mentions.MentionData;

public class MentionSpan extends CharacterStyle {

  private final MentionData mention;
  private final MentionSpanConfig config;
  private final MentionData.DisplayMode displayMode = MentionData.DisplayMode.FULL;
  public boolean selected;

  public MentionSpan(MentionData mention, MentionSpanConfig config) {
    this.mention = mention;
    this.config = config;
  }

  /** How much of the mention is shown. */
  public MentionData.DisplayMode getDisplayMode() {
    return displayMode;
  }

  /** The mentioned item. */
  public MentionData getMention() {
    return mention;
  }

  @Override
  public void updateDrawState(TextPaint paint) {
    paint.setColor(selected ? config.SELECTED_TEXT_COLOR : config.NORMAL_TEXT_COLOR);
    paint.bgColor = selected ? config.SELECTED_TEXT_BACKGROUND_COLOR : config.NORMAL_TEXT_BACKGROUND_COLOR;
    paint.setUnderlineText(false);
  }
}
