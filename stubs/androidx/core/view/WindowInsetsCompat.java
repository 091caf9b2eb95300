// Stand-in for androidx.core.view's WindowInsetsCompat under its real name: the obfuscated G0_2 with its copy constructor and Type holder. Obfuscated Type members: g systemBars, b displayCutout, f navigationBars.
package androidx.core.view;

import android.view.WindowInsets;

public class WindowInsetsCompat extends G0_2 {
  public WindowInsetsCompat(G0_2 src) {
    super(src.toWindowInsets());
  }

  public static final class Type {
    private Type() {
    }

    public static int statusBars() {
      return WindowInsets.Type.statusBars();
    }

    public static int navigationBars() {
      return WindowInsets.Type.navigationBars();
    }

    public static int ime() {
      return WindowInsets.Type.ime();
    }

    public static int displayCutout() {
      return WindowInsets.Type.displayCutout();
    }

    public static int systemBars() {
      return WindowInsets.Type.systemBars();
    }

    /** systemBars(). */
    public static int g() {
      return systemBars();
    }

    /** displayCutout(). */
    public static int b() {
      return displayCutout();
    }

    /** navigationBars(). */
    public static int f() {
      return navigationBars();
    }
  }
}
