// Stand-in for the editor SDK's FilterToolPanel: the panel for the filter tool; it shows no UI.
package ly.img.android.pesdk.ui.panels;

import ly.img.android.pesdk.backend.model.state.manager.StateHandler;

public class FilterToolPanel extends AbstractToolPanel {
  public FilterToolPanel(StateHandler stateHandler) {
    super(stateHandler);
  }
}
