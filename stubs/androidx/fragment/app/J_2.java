// Stand-in for androidx.fragment's FragmentManager.OnBackStackChangedListener default methods under their obfuscated holder name: each is the empty default body of the matching listener method.
package androidx.fragment.app;

import androidx.activity.BackEventCompat;

public final class J_2 {
  private J_2() {
  }

  /** Default of onBackStackChangeCancelled (d). */
  public static void a(FragmentManager.OnBackStackChangedListener listener) {
  }

  /** Default of onBackStackChangeStarted (b). */
  public static void b(FragmentManager.OnBackStackChangedListener listener, Fragment fragment,
      boolean pop) {
  }

  /** Default of onBackStackChangeProgressed. */
  public static void c(FragmentManager.OnBackStackChangedListener listener,
      BackEventCompat backEvent) {
  }

  /** Default of onBackStackChangeCommitted (c). */
  public static void d(FragmentManager.OnBackStackChangedListener listener, Fragment fragment,
      boolean pop) {
  }
}
