// Stand-in for the editor SDK's StateEventListener: receives one event before, on and after its main dispatch.
package ly.img.android.pesdk.backend.model.state.manager;

public interface StateEventListener {
  void onPreEvent(String event, boolean forceUpdate);

  void onEvent(String event, boolean forceUpdate);

  void onPostEvent(String event, boolean forceUpdate);
}
