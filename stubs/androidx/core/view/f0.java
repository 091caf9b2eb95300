// Stand-in for androidx.core.view's ViewCompat under its obfuscated name, with the obfuscated members callers use: D0 setElevation, K0 setOnApplyWindowInsetsListener, r0 requestApplyInsets, U0 setScreenReaderFocusable.
package androidx.core.view;

import android.view.View;

public final class f0 {
  private f0() {
  }

  public static void D0(View view, float elevation) {
    ViewCompat.setElevation(view, elevation);
  }

  public static void K0(View view, OnApplyWindowInsetsListener listener) {
    ViewCompat.setOnApplyWindowInsetsListener(view, listener);
  }

  public static void r0(View view) {
    ViewCompat.requestApplyInsets(view);
  }

  public static void U0(View view, boolean focusable) {
    ViewCompat.setScreenReaderFocusable(view, focusable);
  }
}
