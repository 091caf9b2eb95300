// Stand-in for the editor SDK's AbsLayerSettings: the settings of one editor layer and the tool that edits it; it
// renders nothing, and tells its listeners each of its events.
package ly.img.android.pesdk.backend.model.state.layer;

import java.util.concurrent.CopyOnWriteArrayList;
import ly.img.android.pesdk.backend.model.state.manager.ImglyState;
import ly.img.android.pesdk.backend.model.state.manager.e_2;

public abstract class AbsLayerSettings extends ImglyState {
  private final CopyOnWriteArrayList<e_2> listeners = new CopyOnWriteArrayList<>();

  /** The id of the tool that edits this layer; null when no tool does. */
  public String getLayerToolId() {
    return null;
  }

  /** The state model of the editor this layer is in. */
  public <T extends ImglyState> T J(Class<T> type) {
    return getStateModel(type);
  }

  public void b(e_2 listener) {
    listeners.addIfAbsent(listener);
  }

  public void x(e_2 listener) {
    listeners.remove(listener);
  }

  @Override
  public void dispatchEvent(String event) {
    super.dispatchEvent(event);
    for (e_2 listener : listeners) {
      listener.p(event);
    }
  }
}
