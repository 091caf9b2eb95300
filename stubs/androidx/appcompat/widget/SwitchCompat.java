// Stand-in for androidx.appcompat's SwitchCompat: the framework Switch.
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Switch;

/**
 * Extends the framework Switch here; androidx's SwitchCompat extends CompoundButton instead.
 */
public class SwitchCompat extends Switch {
  public SwitchCompat(Context context) {
    super(context);
  }

  public SwitchCompat(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public SwitchCompat(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }
}
