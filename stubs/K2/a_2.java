// Stand-in for androidx.interpolator's FastOutLinearInInterpolator (obfuscated K2.a_2): accelerates from rest and leaves at full speed.
package K2;

import android.view.animation.PathInterpolator;

public class a_2 extends PathInterpolator {
  public a_2() {
    super(0.4f, 0f, 1f, 1f);
  }
}
