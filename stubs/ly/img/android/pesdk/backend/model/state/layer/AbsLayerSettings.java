// Stand-in for the editor SDK's AbsLayerSettings: the settings of one editor layer and the tool that edits it; it renders nothing.
package ly.img.android.pesdk.backend.model.state.layer;

import ly.img.android.pesdk.backend.model.state.manager.ImglyState;

public abstract class AbsLayerSettings extends ImglyState {
  /** The id of the tool that edits this layer; null when no tool does. */
  public String getLayerToolId() {
    return null;
  }
}
