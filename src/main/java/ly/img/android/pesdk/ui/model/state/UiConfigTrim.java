/*
 * Trim settings with no fields of their own. Parceling only delegates to the Settings base, and
 * the CREATOR rebuilds instances through the Parcel constructor. hasNonDefaults returns false
 * unconditionally.
 */
package ly.img.android.pesdk.ui.model.state;

import android.os.Parcel;
import android.os.Parcelable;

import ly.img.android.pesdk.backend.model.state.manager.Settings;

public class UiConfigTrim extends Settings<UiConfigTrim.TrimEvent> implements Parcelable {
  public static final Parcelable.Creator<UiConfigTrim> CREATOR = new Parcelable.Creator<UiConfigTrim>() {
    @Override
    public UiConfigTrim createFromParcel(Parcel source) {
      return new UiConfigTrim(source);
    }

    @Override
    public UiConfigTrim[] newArray(int size) {
      return new UiConfigTrim[size];
    }
  };

  public UiConfigTrim() {
    super(TrimEvent.class);
  }

  @Override
  public boolean hasNonDefaults() {
    return false;
  }


  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // Nothing is written beyond the base state, which matches the Parcel constructor reading only
    // through super.
    super.writeToParcel(dest, flags);
  }

  protected UiConfigTrim(Parcel in) {
    super(in);
  }

  enum TrimEvent {
    CONFIG_DIRTY
  }

}
