// Stand-in for androidx.core.view's ViewCompat: the framework View calls it wraps.
package androidx.core.view;

import android.view.View;

public class ViewCompat {
  public static final int LAYOUT_DIRECTION_LTR = View.LAYOUT_DIRECTION_LTR;
  public static final int LAYOUT_DIRECTION_RTL = View.LAYOUT_DIRECTION_RTL;

  protected ViewCompat() {
  }

  public static void setElevation(View view, float elevation) {
    view.setElevation(elevation);
  }

  /** A null listener clears it; otherwise the listener sees and returns compat insets. */
  public static void setOnApplyWindowInsetsListener(View view,
      OnApplyWindowInsetsListener listener) {
    if (listener == null) {
      view.setOnApplyWindowInsetsListener(null);
      return;
    }
    view.setOnApplyWindowInsetsListener(
        (v, insets) -> listener.onApplyWindowInsets(v, new WindowInsetsCompat(insets)).toWindowInsets());
  }

  public static void requestApplyInsets(View view) {
    view.requestApplyInsets();
  }

  public static void setScreenReaderFocusable(View view, boolean focusable) {
    view.setScreenReaderFocusable(focusable);
  }

  public static void setTransitionName(View view, String transitionName) {
    view.setTransitionName(transitionName);
  }

  public static boolean isLaidOut(View view) {
    return view.isLaidOut();
  }

  public static int getLayoutDirection(View view) {
    return view.getLayoutDirection();
  }

  public static void setNestedScrollingEnabled(View view, boolean enabled) {
    view.setNestedScrollingEnabled(enabled);
  }
}
