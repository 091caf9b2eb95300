// Stand-in for the editor SDK's UiConfigText: holds the text tool's defaults.
package ly.img.android.pesdk.ui.model.state;

import android.graphics.Color;
import android.graphics.Paint;

import ly.img.android.pesdk.backend.model.state.manager.ImglyState;

public class UiConfigText extends ImglyState {
  private String defaultText = "";
  private Paint.Align defaultAlignment = Paint.Align.CENTER;
  private int defaultFontSize = 0;
  private int defaultColor = Color.WHITE;

  public String getDefaultText() {
    return defaultText;
  }

  public Paint.Align getDefaultAlignment() {
    return defaultAlignment;
  }

  public int getDefaultFontSize() {
    return defaultFontSize;
  }

  public int getDefaultColor() {
    return defaultColor;
  }
}
