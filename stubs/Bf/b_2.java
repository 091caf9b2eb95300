// Stand-in for the editor SDK's video editor settings list under its obfuscated name.
package Bf;

import ly.img.android.pesdk.backend.model.state.manager.SettingsList;

public class b_2 extends SettingsList {
  private final boolean withDefaults;

  public b_2() {
    this(false);
  }

  public b_2(boolean withDefaults) {
    this.withDefaults = withDefaults;
  }
}
