// Stand-in for the editor SDK's SettingsList: the settings models handed to the editor, one per class, with its event tracker; it renders nothing.
package ly.img.android.pesdk.backend.model.state.manager;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.LinkedHashMap;
import java.util.Map;

public abstract class SettingsList implements Parcelable {
  private final Map<Class<?>, Settings<?>> models = new LinkedHashMap<>();
  private EventTracker eventTracker;

  @SuppressWarnings("unchecked")
  public <T extends Settings<?>> T getSettingsModel(Class<T> type) {
    T model = (T) models.get(type);
    if (model == null) {
      try {
        model = type.getDeclaredConstructor().newInstance();
      } catch (ReflectiveOperationException e) {
        throw new IllegalStateException("Cannot create settings " + type.getName(), e);
      }
      models.put(type, model);
    }
    return model;
  }

  /** Hands each settings model of the list to the editor's state. */
  public void bindTo(StateHandler stateHandler) {
    for (Settings<?> model : models.values()) {
      stateHandler.adopt(model);
    }
  }

  public SettingsList setEventTracker(EventTracker eventTracker) {
    this.eventTracker = eventTracker;
    return this;
  }

  public EventTracker getEventTracker() {
    return eventTracker;
  }

  /** Nothing is held outside the list itself, so there is nothing to free. */
  public void release() {
  }

  @Override
  public int describeContents() {
    return 0;
  }

  /** Writes the list's class, then each model's class and fields, then the tracker. */
  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(getClass().getName());
    dest.writeInt(models.size());
    for (Settings<?> model : models.values()) {
      dest.writeString(model.getClass().getName());
      model.writeToParcel(dest, flags);
    }
    dest.writeParcelable(eventTracker, flags);
  }

  public static final Creator<SettingsList> CREATOR = new Creator<SettingsList>() {
    @Override
    public SettingsList createFromParcel(Parcel in) {
      try {
        ClassLoader loader = SettingsList.class.getClassLoader();
        SettingsList list = (SettingsList) Class.forName(in.readString()).getDeclaredConstructor()
            .newInstance();
        for (int i = in.readInt(); i > 0; i--) {
          java.lang.reflect.Constructor<?> read = Class.forName(in.readString())
              .getDeclaredConstructor(Parcel.class);
          read.setAccessible(true);
          Settings<?> model = (Settings<?>) read.newInstance(in);
          list.models.put(model.getClass(), model);
        }
        list.eventTracker = in.readParcelable(loader);
        return list;
      } catch (ReflectiveOperationException e) {
        throw new IllegalStateException(e);
      }
    }

    @Override
    public SettingsList[] newArray(int size) {
      return new SettingsList[size];
    }
  };
}
