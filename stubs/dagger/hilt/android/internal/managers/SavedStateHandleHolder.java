// Stand-in for Hilt's SavedStateHandleHolder: keeps the activity's view-model creation extras; clear(), isInvalid(), setExtras().
package dagger.hilt.android.internal.managers;

import androidx.lifecycle.viewmodel.CreationExtras;

public final class SavedStateHandleHolder {
  private CreationExtras extras;

  public void clear() {
    extras = null;
  }

  public boolean isInvalid() {
    return extras == null;
  }

  public void setExtras(CreationExtras extras) {
    this.extras = extras;
  }
}
