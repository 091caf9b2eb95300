// Stand-in for the editor SDK's text design layout (obfuscated package): lays the text out in lines and draws it
// scaled to a width; the design's own shapes and fonts are assets not served here, so every design is laid out plain.
package textlayout;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;

public class TextDesignHelper {
  private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private String[] lines = {""};
  private boolean laidOut;
  private float scale = 1f;

  public TextDesignHelper(StateHandler stateHandler) {
    paint.setTextSize(100f);
  }

  /** The laid-out text's width divided by its height (1 before any text). */
  public float getScale() {
    return scale;
  }

  /** Whether no text has been laid out yet. */
  public boolean needsUpdate() {
    return !laidOut;
  }

  /** Lays out the text in the design, with the design's random seed. */
  public void updateText(design.TextDesign design, String text, long seed) {
    lines = text == null || text.isEmpty() ? new String[] {""} : text.split("\n");
    float width = 0f;
    for (String line : lines) {
      width = Math.max(width, paint.measureText(line));
    }
    scale = width > 0f ? width / (lineHeight() * lines.length) : 1f;
    laidOut = true;
  }

  /** Draws the text scaled to the width in the colour, or cut out of the colour when inverted. */
  public void draw(Canvas canvas, int width, int color, boolean invert) {
    float factor = width / (scale * lineHeight() * lines.length);
    canvas.save();
    canvas.scale(factor, factor);
    if (invert) {
      canvas.drawColor(color);
      paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    } else {
      paint.setColor(color);
      paint.setXfermode(null);
    }
    float baseline = -paint.ascent();
    for (String line : lines) {
      canvas.drawText(line, 0f, baseline, paint);
      baseline += lineHeight();
    }
    canvas.restore();
  }

  /** The font's line spacing, or the text size where the font gives none. */
  private float lineHeight() {
    float spacing = paint.getFontSpacing();
    return spacing > 0f ? spacing : paint.getTextSize();
  }
}
