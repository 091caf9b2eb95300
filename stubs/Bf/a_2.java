// Stand-in for the editor SDK's photo editor settings list under its obfuscated name.
package Bf;

import ly.img.android.pesdk.backend.model.state.manager.SettingsList;

public class a_2 extends SettingsList {
  private final boolean withDefaults;

  public a_2() {
    this(false);
  }

  public a_2(boolean withDefaults) {
    this.withDefaults = withDefaults;
  }
}
