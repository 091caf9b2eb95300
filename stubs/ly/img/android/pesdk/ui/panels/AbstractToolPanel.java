// Stand-in for the editor SDK's AbstractToolPanel: a tool panel bound to a StateHandler; it shows no UI.
package ly.img.android.pesdk.ui.panels;

import android.content.Context;
import android.view.View;

import ly.img.android.pesdk.backend.model.state.manager.Settings;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;

public abstract class AbstractToolPanel {
  protected final StateHandler stateHandler;
  private boolean attached;

  public AbstractToolPanel(StateHandler stateHandler) {
    this.stateHandler = stateHandler;
  }

  public StateHandler getStateHandler() {
    return stateHandler;
  }

  protected int getHistoryLevel() {
    return 0;
  }

  @SuppressWarnings("rawtypes")
  protected Class<? extends Settings>[] getHistorySettings() {
    return new Class[0];
  }

  protected void preAttach(Context context, View view) {
    attached = true;
  }

  protected void onDetached() {
    attached = false;
  }

  public boolean isAttached() {
    return attached;
  }

  /** There is no undo history here, so the current state is simply kept. */
  protected void saveLocalState() {
  }
}
