// Stand-in for androidx.appcompat's AppCompatImageButton: the framework ImageButton.
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

/**
 * Plain framework ImageButton; unlike appcompat's, it ignores app:srcCompat and app:tint.
 */
public class AppCompatImageButton extends ImageButton {
  public AppCompatImageButton(Context context) {
    super(context);
  }

  public AppCompatImageButton(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public AppCompatImageButton(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }
}
