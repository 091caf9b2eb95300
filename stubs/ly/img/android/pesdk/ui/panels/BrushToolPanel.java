// Stand-in for the editor SDK's BrushToolPanel: the panel for the brush tool; it shows no UI, while it is open
// touches on the image paint with the brush, and cancelling it tells the layers so.
package ly.img.android.pesdk.ui.panels;

import android.content.Context;
import android.view.View;
import ly.img.android.pesdk.backend.model.state.BrushSettings;
import ly.img.android.pesdk.backend.model.state.EditorShowState;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;

public class BrushToolPanel extends AbstractToolPanel {
  public BrushToolPanel(StateHandler stateHandler) {
    super(stateHandler);
  }

  @Override
  protected void onAttached(Context context, View view) {
    stateHandler.getStateModel(BrushSettings.class).setInEditMode(true);
  }

  /** Leaving the tool by cancelling tells the layers the tool was cancelled. */
  @Override
  public int detach(boolean revertState) {
    int delay = super.detach(revertState);
    if (revertState) {
      stateHandler.getStateModel(EditorShowState.class).dispatchEvent("EditorShowState.CANCELED_LAYER_EVENT");
    }
    return delay;
  }

  @Override
  protected void onDetached() {
    super.onDetached();
    stateHandler.getStateModel(BrushSettings.class).setInEditMode(false);
  }
}
