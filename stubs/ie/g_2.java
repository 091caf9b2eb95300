// Stand-in for Hilt's SavedStateHandleHolder: keeps the activity's view-model creation extras; a() clears, b() is isInvalid, c() sets them.
package ie;

import androidx.lifecycle.viewmodel.CreationExtras;

public final class g_2 {
  private CreationExtras extras;

  public void a() {
    extras = null;
  }

  public boolean b() {
    return extras == null;
  }

  public void c(CreationExtras extras) {
    this.extras = extras;
  }
}
