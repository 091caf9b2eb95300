// Stand-in for androidx.core.view's WindowInsetsCompat under its obfuscated name: wraps the framework WindowInsets. f(type) is getInsets(type) and m() getSystemWindowInsetTop(); m_2 is its Type holder, where g() is systemBars(). WindowInsetsCompat is this class under its real name.
package androidx.core.view;

import android.view.WindowInsets;
import androidx.core.graphics.Insets;

public class G0_2 {
  private final WindowInsets insets;

  public G0_2(WindowInsets insets) {
    this.insets = insets;
  }

  public Insets getInsets(int typeMask) {
    return Insets.toCompatInsets(insets.getInsets(typeMask));
  }

  /** getInsets(typeMask). */
  public Insets f(int typeMask) {
    return getInsets(typeMask);
  }

  public int getSystemWindowInsetTop() {
    return getInsets(WindowInsets.Type.systemBars()).top;
  }

  /** getSystemWindowInsetTop(). */
  public int m() {
    return getSystemWindowInsetTop();
  }

  public boolean isVisible(int typeMask) {
    return insets.isVisible(typeMask);
  }

  public WindowInsets toWindowInsets() {
    return insets;
  }

  public static final class m_2 {
    private m_2() {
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

    public static int systemBars() {
      return WindowInsets.Type.systemBars();
    }

    /** systemBars(). */
    public static int g() {
      return systemBars();
    }
  }
}
