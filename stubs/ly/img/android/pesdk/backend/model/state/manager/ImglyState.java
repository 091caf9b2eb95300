// Stand-in for the editor SDK's ImglyState: a state model bound to one StateHandler, passing its events to it.
package ly.img.android.pesdk.backend.model.state.manager;

public abstract class ImglyState {
  private StateHandler stateHandler;

  public void bindStateHandler(StateHandler stateHandler) {
    this.stateHandler = stateHandler;
    onBind(stateHandler);
    onAttached(stateHandler);
  }

  protected void onAttached(StateHandler stateHandler) {
  }

  /** Creates the named state model in this handler, when that class is present. */
  protected void loadStateClass(String className) {
    try {
      stateHandler.getStateModel(Class.forName(className).asSubclass(ImglyState.class));
    } catch (ClassNotFoundException ignored) {
    }
  }

  protected void onBind(StateHandler stateHandler) {
  }

  public StateHandler getStateHandler() {
    return stateHandler;
  }

  public <T extends ImglyState> T getStateModel(Class<T> type) {
    return stateHandler.getStateModel(type);
  }

  public void dispatchEvent(String event) {
    if (stateHandler != null) {
      stateHandler.dispatch(this, event);
    }
  }

  public void triggerOnStateChangedListener(String event) {
    dispatchEvent(event);
  }
}
