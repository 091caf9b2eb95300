// Stand-in for androidx.interpolator's FastOutSlowInInterpolator (obfuscated K2.b_2): the standard ease-in-out curve.
package K2;

import android.view.animation.PathInterpolator;

public class b_2 extends PathInterpolator {
  public b_2() {
    super(0.4f, 0f, 0.2f, 1f);
  }
}
