// Stand-in for material's SwitchMaterial: the framework Switch.
package com.google.android.material.switchmaterial;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Switch;

/**
 * Framework Switch here; material's SwitchMaterial extends SwitchCompat.
 */
public class SwitchMaterial extends Switch {
  public SwitchMaterial(Context context) {
    super(context);
  }

  public SwitchMaterial(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public SwitchMaterial(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }
}
