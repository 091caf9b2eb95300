// Stand-in for the editor SDK's LoadSettings: keeps the source the editor opens.
package ly.img.android.pesdk.backend.model.state;

import android.net.Uri;
import android.os.Parcel;
import ly.img.android.pesdk.backend.model.state.manager.Settings;

public class LoadSettings extends Settings<LoadSettings.Event> {
  public enum Event { SOURCE }

  private Uri source;

  public LoadSettings() {
    super(Event.class);
  }

  protected LoadSettings(Parcel in) {
    super(in);
    source = in.readParcelable(Uri.class.getClassLoader());
  }

  /** Sets the source to open. */
  public void b0(Uri source) {
    this.source = source;
    dispatchEvent("LoadSettings.SOURCE");
  }

  public Uri getSource() {
    return source;
  }

  @Override
  public boolean hasNonDefaults() {
    return source != null;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    super.writeToParcel(dest, flags);
    dest.writeParcelable(source, flags);
  }
}
