// Stand-in for androidx.activity's OnBackPressedCallback: one back handler that can be switched on and off.
package androidx.activity;

import java.util.ArrayList;
import java.util.List;

public abstract class OnBackPressedCallback {
  private boolean enabled;
  final List<Runnable> removers = new ArrayList<>();

  public OnBackPressedCallback(boolean enabled) {
    this.enabled = enabled;
  }

  public final boolean isEnabled() {
    return enabled;
  }

  /**
   * Only stores the flag here; androidx's setter also notifies the dispatcher.
   */
  public final void setEnabled(boolean enabled) {
    this.enabled = enabled;
  }

  public final void remove() {
    for (Runnable r : new ArrayList<>(removers)) {
      r.run();
    }
    removers.clear();
  }

  public void handleOnBackStarted(BackEventCompat backEvent) {
  }

  public void handleOnBackProgressed(BackEventCompat backEvent) {
  }

  public abstract void handleOnBackPressed();

  public void handleOnBackCancelled() {
  }
}
