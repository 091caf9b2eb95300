// Stand-in for the editor SDK's base asset config (obfuscated config.a_2): a parcelable config known by its id.
package ly.img.android.pesdk.backend.model.config;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Configs are equal when their concrete class and id match, and only the id is parceled.
 */
public abstract class a_2 implements Parcelable {
  private final String id;

  protected a_2(String id) {
    this.id = id;
  }

  protected a_2(Parcel in) {
    this.id = in.readString();
  }

  public String getId() {
    return id;
  }

  public abstract Class<? extends a_2> getConfigType();

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(id);
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    if (other == null || getClass() != other.getClass()) return false;
    return id == null ? ((a_2) other).id == null : id.equals(((a_2) other).id);
  }

  @Override
  public int hashCode() {
    return id == null ? 0 : id.hashCode();
  }
}
