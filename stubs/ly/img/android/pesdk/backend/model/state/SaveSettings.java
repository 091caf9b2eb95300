// Stand-in for the editor SDK's SaveSettings: keeps when the editor exports its result.
package ly.img.android.pesdk.backend.model.state;

import Yf.e_2;
import android.os.Parcel;
import ly.img.android.pesdk.backend.model.state.manager.Settings;

public class SaveSettings extends Settings<SaveSettings.Event> {
  public enum Event { EXPORT_TYPE }

  private e_2 exportType;

  public SaveSettings() {
    super(Event.class);
  }

  protected SaveSettings(Parcel in) {
    super(in);
    String name = in.readString();
    exportType = name == null ? null : e_2.valueOf(name);
  }

  /** Sets when the editor exports. */
  public void j0(e_2 exportType) {
    this.exportType = exportType;
    dispatchEvent("SaveSettings.EXPORT_TYPE");
  }

  public e_2 getExportType() {
    return exportType;
  }

  @Override
  public boolean hasNonDefaults() {
    return exportType != null;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    super.writeToParcel(dest, flags);
    dest.writeString(exportType == null ? null : exportType.name());
  }
}
