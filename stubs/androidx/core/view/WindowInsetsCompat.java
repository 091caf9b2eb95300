// Stand-in for androidx.core.view's WindowInsetsCompat: wraps the framework WindowInsets, with its copy constructor and Type holder.
package androidx.core.view;

import android.view.WindowInsets;
import androidx.core.graphics.Insets;

public class WindowInsetsCompat {
  private final WindowInsets insets;

  public WindowInsetsCompat(WindowInsets insets) {
    this.insets = insets;
  }

  public WindowInsetsCompat(WindowInsetsCompat src) {
    this(src.toWindowInsets());
  }

  public Insets getInsets(int typeMask) {
    return Insets.toCompatInsets(insets.getInsets(typeMask));
  }

  public int getSystemWindowInsetTop() {
    return getInsets(WindowInsets.Type.systemBars()).top;
  }

  public boolean isVisible(int typeMask) {
    return insets.isVisible(typeMask);
  }

  public WindowInsets toWindowInsets() {
    return insets;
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
  }
}
