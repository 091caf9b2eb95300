// Stand-in for spyglass's MentionSpanConfig: the colours a mention is drawn with.
package com.linkedin.android.spyglass.mentions;

import android.graphics.Color;

public class MentionSpanConfig {

  public final int NORMAL_TEXT_COLOR;
  public final int NORMAL_TEXT_BACKGROUND_COLOR;
  public final int SELECTED_TEXT_COLOR;
  public final int SELECTED_TEXT_BACKGROUND_COLOR;

  MentionSpanConfig(int textColor, int backgroundColor, int selectedTextColor, int selectedBackgroundColor) {
    this.NORMAL_TEXT_COLOR = textColor;
    this.NORMAL_TEXT_BACKGROUND_COLOR = backgroundColor;
    this.SELECTED_TEXT_COLOR = selectedTextColor;
    this.SELECTED_TEXT_BACKGROUND_COLOR = selectedBackgroundColor;
  }

  /** The builder. */
  public static class Builder {
    private int textColor = Color.BLACK;
    private int backgroundColor = Color.TRANSPARENT;
    /**
     * The builder has no setter for this, so built configs always draw selected mentions in white
     * text; spyglass's builder has setSelectedMentionTextColor.
     */
    private int selectedTextColor = Color.WHITE;
    private int selectedBackgroundColor = Color.BLACK;

    public Builder setMentionTextBackgroundColor(int color) {
      backgroundColor = color;
      return this;
    }

    public Builder setMentionTextColor(int color) {
      textColor = color;
      return this;
    }

    public Builder setSelectedMentionTextBackgroundColor(int color) {
      selectedBackgroundColor = color;
      return this;
    }

    public MentionSpanConfig build() {
      return new MentionSpanConfig(textColor, backgroundColor, selectedTextColor, selectedBackgroundColor);
    }
  }
}
