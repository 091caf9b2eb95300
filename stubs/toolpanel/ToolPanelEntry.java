// Stand-in for the editor SDK's tool panel entry under its obfuscated package: a tool id and the panel class that serves it.
package toolpanel;

import ly.img.android.pesdk.backend.model.state.manager.StateHandler;
import ly.img.android.pesdk.ui.panels.AbstractToolPanel;

public class ToolPanelEntry {
  private final String id;
  private final Class<? extends AbstractToolPanel> panelClass;

  public ToolPanelEntry(String id, Class<? extends AbstractToolPanel> panelClass) {
    this.id = id;
    this.panelClass = panelClass;
  }

  public String getId() {
    return id;
  }

  /** A new panel for the state handler; null when the panel class cannot be built. */
  public AbstractToolPanel createToolPanel(StateHandler stateHandler) {
    try {
      return panelClass.getConstructor(StateHandler.class).newInstance(stateHandler);
    } catch (ReflectiveOperationException e) {
      return null;
    }
  }
}
