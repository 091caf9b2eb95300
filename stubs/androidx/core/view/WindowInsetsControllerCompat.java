// Stand-in for androidx.core.view's WindowInsetsControllerCompat: shows and hides a window's system bars.
package androidx.core.view;

import android.view.View;
import android.view.Window;
import android.view.WindowInsetsController;

public final class WindowInsetsControllerCompat {
  private final Window window;

  /**
   * The view argument is ignored. androidx uses it to show or hide the soft keyboard.
   */
  public WindowInsetsControllerCompat(Window window, View view) {
    this.window = window;
  }

  public void show(int types) {
    WindowInsetsController controller = window.getInsetsController();
    if (controller != null) {
      controller.show(types);
    }
  }

  public void hide(int types) {
    WindowInsetsController controller = window.getInsetsController();
    if (controller != null) {
      controller.hide(types);
    }
  }
}
