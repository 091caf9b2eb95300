// Stand-in for the editor SDK's StateHandler: keeps one state model per class and hands events to listeners.
package ly.img.android.pesdk.backend.model.state.manager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StateHandler {
  public interface Listener {
    void onEvent(ImglyState state, String event);
  }

  private final Map<Class<?>, ImglyState> models = new HashMap<>();
  private final List<Object> listeners = new ArrayList<>();

  @SuppressWarnings("unchecked")
  public <T extends ImglyState> T getStateModel(Class<T> type) {
    T model = (T) models.get(type);
    if (model == null) {
      try {
        model = type.getDeclaredConstructor().newInstance();
      } catch (ReflectiveOperationException e) {
        throw new IllegalStateException("Cannot create state " + type.getName(), e);
      }
      models.put(type, model);
      model.bindStateHandler(this);
    }
    return model;
  }

  /** Takes a model the editor was handed (such as a settings model of the list it was opened with). */
  void adopt(ImglyState model) {
    models.put(model.getClass(), model);
    model.bindStateHandler(this);
  }

  public <T extends ImglyState> T n(Class<T> type) {
    return getStateModel(type);
  }

  public <T extends ImglyState> T getStateObservable(Class<T> type) {
    return getStateModel(type);
  }

  public <T extends ImglyState> T getStateModel(kotlin.reflect.KClass<T> type) {
    return get(type);
  }

  public <T extends ImglyState> T get(Class<T> type) {
    return getStateModel(type);
  }

  /** There is no licence here, so no licensed feature is available. */
  public boolean hasFeature(feature.Feature feature) {
    return false;
  }

  public <T extends ImglyState> T get(kotlin.reflect.KClass<T> type) {
    return getStateModel(kotlin.jvm.JvmClassMappingKt.getJavaClass(type));
  }

  /** Takes any listener object; those that are a {@link Listener} are called on each event. */
  public void registerListener(Object listener) {
    listeners.add(listener);
  }

  public void unregisterListener(Object listener) {
    listeners.remove(listener);
  }

  void dispatch(ImglyState state, String event) {
    for (Object listener : new ArrayList<>(listeners)) {
      if (listener instanceof Listener) {
        ((Listener) listener).onEvent(state, event);
      }
    }
  }
}
