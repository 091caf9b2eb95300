// Stand-in for the editor SDK's Settings: a parcelable state model with an event enum; it keeps no rendering state.
package ly.img.android.pesdk.backend.model.state.manager;

import android.os.Parcel;
import android.os.Parcelable;

public abstract class Settings<E extends Enum<E>> extends ImglyState implements Parcelable {
  private final Class<E> eventType;

  protected Settings(Class<E> eventType) {
    this.eventType = eventType;
  }

  @SuppressWarnings("unchecked")
  protected Settings(Parcel in) {
    String name = in.readString();
    Class<E> type = null;
    if (name != null) {
      try {
        type = (Class<E>) Class.forName(name);
      } catch (ClassNotFoundException ignored) {
      }
    }
    this.eventType = type;
  }

  public Class<E> getEventType() {
    return eventType;
  }

  public abstract boolean hasNonDefaults();

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(eventType == null ? null : eventType.getName());
  }
}
