// Stand-in for androidx.interpolator's FastOutLinearInInterpolator: accelerates from rest and leaves at full speed.
package androidx.interpolator.view.animation;

import android.view.animation.PathInterpolator;

public class FastOutLinearInInterpolator extends PathInterpolator {
  public FastOutLinearInInterpolator() {
    super(0.4f, 0f, 1f, 1f);
  }
}
