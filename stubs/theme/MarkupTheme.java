// Stand-in for Markwon's MarkwonTheme under its readable name: the sizes and colours the markdown spans draw with (io.noties.markwon.core.MarkwonTheme is the built theme).
package theme;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import io.noties.markwon.core.MarkwonTheme;

/**
 * Copies the styling values from a Builder and applies them to paints; a colour or quote width
 * left at 0 falls back to a value taken from the paint or the block margin, so a text colour with
 * alpha 255 gives a quote colour with alpha 25.
 */
public class MarkupTheme {
  private final int linkColor;
  private final boolean linkUnderlined;
  private final int blockMargin;
  private final int blockQuoteWidth;
  private final int blockQuoteColor;
  private final int codeBlockMargin;
  private final float[] headingTextSizeMultipliers;
  private final int thematicBreakColor;
  private final int thematicBreakHeight;

  protected MarkupTheme(Builder builder) {
    linkColor = builder.linkColor;
    linkUnderlined = builder.linkUnderlined;
    blockMargin = builder.blockMargin;
    blockQuoteWidth = builder.blockQuoteWidth;
    blockQuoteColor = builder.blockQuoteColor;
    codeBlockMargin = builder.codeBlockMargin;
    headingTextSizeMultipliers = builder.headingTextSizeMultipliers;
    thematicBreakColor = builder.thematicBreakColor;
    thematicBreakHeight = builder.thematicBreakHeight;
  }

  /** Margins in dp are turned into pixels with the context's density. */
  public static Builder builderWithDefaults(Context context) {
    float density = context.getResources().getDisplayMetrics().density;
    Builder builder = new Builder();
    builder.blockMargin = (int) (24 * density + .5f);
    builder.codeBlockMargin = (int) (8 * density + .5f);
    builder.thematicBreakHeight = Math.max(1, (int) (density + .5f));
    return builder;
  }

  /** A colour of 0 keeps the paint's link colour. */
  public void applyLinkStyle(TextPaint paint) {
    paint.setUnderlineText(linkUnderlined);
    paint.setColor(linkColor != 0 ? linkColor : paint.linkColor);
  }

  public int getBlockMargin() {
    return blockMargin;
  }

  /** A width of 0 is a quarter of the block margin. */
  public int getBlockQuoteWidth() {
    return blockQuoteWidth != 0 ? blockQuoteWidth : Math.max(1, blockMargin / 4);
  }

  /** A colour of 0 is the text colour at a tenth of its opacity. */
  public void applyBlockQuoteStyle(Paint paint) {
    paint.setStyle(Paint.Style.FILL);
    paint.setColor(blockQuoteColor != 0 ? blockQuoteColor : faded(paint.getColor()));
  }

  public int getBulletWidth(int lineHeight) {
    return Math.max(1, Math.min(blockMargin, lineHeight) / 3);
  }

  public void applyCodeTextStyle(TextPaint paint) {
    paint.setTypeface(Typeface.MONOSPACE);
    paint.setTextSize(paint.getTextSize() * .87f);
  }

  public int getCodeBackgroundColor(Paint paint) {
    return faded(paint.getColor());
  }

  public int getCodeBlockMargin() {
    return codeBlockMargin;
  }

  /** Levels run from 1; the text grows by the level's multiplier and is bold. */
  public void applyHeadingTextStyle(Paint paint, int level) {
    paint.setFakeBoldText(true);
    int index = Math.min(Math.max(level, 1), headingTextSizeMultipliers.length) - 1;
    paint.setTextSize(paint.getTextSize() * headingTextSizeMultipliers[index]);
  }

  public void applyThematicBreakStyle(Paint paint) {
    paint.setStyle(Paint.Style.FILL);
    paint.setColor(thematicBreakColor != 0 ? thematicBreakColor : faded(paint.getColor()));
  }

  public int getThematicBreakHeight() {
    return thematicBreakHeight;
  }

  private static int faded(int color) {
    return Color.argb(Color.alpha(color) / 10, Color.red(color), Color.green(color), Color.blue(color));
  }

  public static class Builder {
    private int linkColor;
    private boolean linkUnderlined = true;
    private int blockMargin;
    private int blockQuoteWidth;
    private int blockQuoteColor;
    private int codeBlockMargin;
    private float[] headingTextSizeMultipliers = {2f, 1.5f, 1.17f, 1f, .83f, .67f};
    private int thematicBreakColor;
    private int thematicBreakHeight;

    public Builder linkColor(int color) {
      linkColor = color;
      return this;
    }

    public Builder isLinkUnderlined(boolean underlined) {
      linkUnderlined = underlined;
      return this;
    }

    public Builder blockMargin(int margin) {
      blockMargin = margin;
      return this;
    }

    public Builder blockQuoteWidth(int width) {
      blockQuoteWidth = width;
      return this;
    }

    public Builder blockQuoteColor(int color) {
      blockQuoteColor = color;
      return this;
    }

    /** One multiplier per heading level, from level 1. */
    public Builder headingTextSizeMultipliers(float[] multipliers) {
      if (multipliers.length != 6) {
        throw new IllegalArgumentException("Six heading multipliers are needed, got " + multipliers.length);
      }
      headingTextSizeMultipliers = multipliers;
      return this;
    }

    public Builder thematicBreakColor(int color) {
      thematicBreakColor = color;
      return this;
    }

    public Builder thematicBreakHeight(int height) {
      thematicBreakHeight = height;
      return this;
    }

    public MarkwonTheme build() {
      return new MarkwonTheme(this);
    }
  }
}
