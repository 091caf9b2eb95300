// Stand-in for spyglass's MentionSpan under its obfuscated name: marks a mention in the text and draws it in its config's colours.
package F5;

import android.text.TextPaint;
import android.text.style.CharacterStyle;

import mentions.MentionData;

public class a_2 extends CharacterStyle {

  private final MentionData mention;
  private final b_2 config;
  private final MentionData.DisplayMode displayMode = MentionData.DisplayMode.FULL;
  public boolean selected;

  public a_2(MentionData mention, b_2 config) {
    this.mention = mention;
    this.config = config;
  }

  /** How much of the mention is shown. */
  public MentionData.DisplayMode a() {
    return displayMode;
  }

  /** The mentioned item. */
  public MentionData c() {
    return mention;
  }

  @Override
  public void updateDrawState(TextPaint paint) {
    paint.setColor(selected ? config.selectedTextColor : config.textColor);
    paint.bgColor = selected ? config.selectedBackgroundColor : config.backgroundColor;
    paint.setUnderlineText(false);
  }
}
