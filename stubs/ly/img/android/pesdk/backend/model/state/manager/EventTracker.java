// Stand-in for the editor SDK's EventTracker: a parcelable tracker kept with the editor's settings; nothing here calls it.
package ly.img.android.pesdk.backend.model.state.manager;

import android.os.Parcel;
import android.os.Parcelable;

public abstract class EventTracker implements Parcelable {
  protected EventTracker() {
  }

  protected EventTracker(Parcel in) {
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
  }
}
