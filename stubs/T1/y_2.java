// Stand-in for Compose's TextUnit helpers: f(int) and d(double) are Int.sp and Double.sp, packed by the real Compose TextUnit code.
package T1;

import androidx.compose.ui.unit.TextUnitKt;

public final class y_2 {
  private y_2() {}

  public static long f(int value) {
    return TextUnitKt.getSp(value);
  }

  public static long d(double value) {
    return TextUnitKt.getSp(value);
  }
}
