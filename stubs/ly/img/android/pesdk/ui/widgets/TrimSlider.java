// Stand-in for the editor SDK's TrimSlider: the trim range slider; it draws nothing.
package ly.img.android.pesdk.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class TrimSlider extends View {
  public TrimSlider(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void reset() {
    invalidate();
  }
}
