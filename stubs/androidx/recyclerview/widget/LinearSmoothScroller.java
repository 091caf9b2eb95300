// Stand-in for androidx.recyclerview's LinearSmoothScroller: the speed and duration rules of a smooth scroll.
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.DisplayMetrics;

public class LinearSmoothScroller extends RecyclerView.SmoothScroller {
  private static final float MILLISECONDS_PER_INCH = 25f;

  private final DisplayMetrics displayMetrics;
  private boolean speedKnown;
  private float millisPerPixel;

  public LinearSmoothScroller(Context context) {
    displayMetrics = context != null ? context.getResources().getDisplayMetrics() : null;
  }

  protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
    return MILLISECONDS_PER_INCH / (displayMetrics != null ? displayMetrics.densityDpi : 160);
  }

  protected int calculateTimeForScrolling(int dx) {
    if (!speedKnown) {
      millisPerPixel = calculateSpeedPerPixel(displayMetrics);
      speedKnown = true;
    }
    return (int) Math.ceil(Math.abs(dx) * millisPerPixel);
  }
}
