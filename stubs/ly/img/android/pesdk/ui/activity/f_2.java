// Stand-in for the editor SDK's photo editor intent builder under its obfuscated name: the default activity, and the settings put into the intent.
package ly.img.android.pesdk.ui.activity;

import android.content.Intent;
import ly.img.android.pesdk.backend.model.state.manager.SettingsList;

public class f_2 {
  public static final Class<? extends EditorActivity> i = EditorActivity.class;

  private final Intent intent;

  public f_2(Intent intent) {
    this.intent = intent;
  }

  public Intent i(SettingsList settingsList) {
    return intent.putExtra("SETTINGS_LIST", settingsList);
  }
}
