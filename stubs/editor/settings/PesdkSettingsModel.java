// Stand-in for the editor SDK's photo editor settings model: the settings list a result carries.
package editor.settings;

import ly.img.android.pesdk.backend.model.state.manager.SettingsList;

public class PesdkSettingsModel extends SettingsList {
  private final boolean withDefaults;

  public PesdkSettingsModel() {
    this(false);
  }

  public PesdkSettingsModel(boolean withDefaults) {
    this.withDefaults = withDefaults;
  }
}
