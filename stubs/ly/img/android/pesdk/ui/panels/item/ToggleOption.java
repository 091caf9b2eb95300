// Stand-in for the editor SDK's ToggleOption: a quick option that is on or off.
package ly.img.android.pesdk.ui.panels.item;

public class ToggleOption extends OptionItem {
  private boolean toggled;

  public ToggleOption(int optionId, String name) {
    super(optionId, name);
  }

  public boolean isToggled() {
    return toggled;
  }

  public void setToggled(boolean toggled) {
    this.toggled = toggled;
  }
}
