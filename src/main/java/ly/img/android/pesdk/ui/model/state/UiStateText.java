/*
 * Keeps the text tool's current text, color, alignment and font size; each stays null until it is
 * set or first read. On first read, a null value is filled from the UiConfigText fetched in onBind
 * and then cached. Getters therefore fail if they run before binding. Setting a value to null
 * makes the next read fall back to the config default again.
 */
package ly.img.android.pesdk.ui.model.state;

import android.graphics.Paint;

import ly.img.android.pesdk.backend.model.state.manager.ImglyState;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;

public class UiStateText extends ImglyState {
  private String text = null;
  private Integer color = null;
  private Paint.Align alignment = null;
  private Integer fontSize = null;

  private UiConfigText config = null;

  public String getText() {
    if (text == null) {
      text = config.getDefaultText();
    }
    return text;
  }

  public Paint.Align getAlignment() {
    if (alignment == null) {
      alignment = config.getDefaultAlignment();
    }
    return alignment;
  }

  public int getFontSize() {
    if (fontSize == null) {
      fontSize = config.getDefaultFontSize();
    }

    return fontSize;
  }

  /**
   * Reads the cached Integer and auto-unboxes it to int on return.
   */
  public int getColor() {
    if (color == null) {
      color = config.getDefaultColor();
    }

    return color;
  }

  public UiStateText setText(String text) {
    this.text = text;
    return this;
  }

  public UiStateText setAlignment(Paint.Align alignment) {
    this.alignment = alignment;
    return this;
  }

  public UiStateText setFontSize(Integer fontSize) {
    this.fontSize = fontSize;
    return this;
  }

  public UiStateText setColor(Integer color) {
    this.color = color;
    return this;
  }

  @Override
  protected void onBind(StateHandler stateHandler) {
    // Stores the config that the getters use to fill unset values.
    this.config = stateHandler.getStateModel(UiConfigText.class);
  }
}
