// Stand-in for the editor SDK's ToggleItem: a quick option of a tool that is on or off, named by a string resource.
package ly.img.android.pesdk.ui.panels.item;

public class ToggleItem extends OptionItem {
  private boolean toggled;

  public ToggleItem(int optionId, int nameRes, boolean toggled) {
    super(optionId, application.AppContext.get().getString(nameRes));
    this.toggled = toggled;
  }

  public boolean isToggled() {
    return toggled;
  }

  public void setToggled(boolean toggled) {
    this.toggled = toggled;
  }
}
