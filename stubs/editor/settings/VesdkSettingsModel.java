// Stand-in for the editor SDK's video editor settings model: the settings list a result carries.
package editor.settings;

import ly.img.android.pesdk.backend.model.state.manager.SettingsList;

public class VesdkSettingsModel extends SettingsList {
  private final boolean withDefaults;

  public VesdkSettingsModel() {
    this(false);
  }

  public VesdkSettingsModel(boolean withDefaults) {
    this.withDefaults = withDefaults;
  }
}
