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
  private final Map<Class<?>, Wf.f_2> eventCalls = new HashMap<>();
  private final java.util.Set<String> seenEvents = java.util.concurrent.ConcurrentHashMap.newKeySet();
  /** What an event call reads: whether the event has been seen, and the state models. */
  private final Wf.f_2.b_2 callState = new Wf.f_2.b_2() {
    @Override
    public boolean c(String event) {
      return seenEvents.contains(event);
    }

    @Override
    public <T> T d(Class<T> type) {
      return type.cast(getStateModel(type.asSubclass(ImglyState.class)));
    }
  };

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

  public <T extends ImglyState> T J(Class<T> type) {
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

  /**
   * Takes the event calls for listeners of a class (the SDK's generated event accessor for that class): each event
   * they name is handed to such a listener on the calling thread, the main thread or the worker thread.
   */
  public void registerEventCalls(Class<?> listenerType, Wf.f_2 calls) {
    eventCalls.put(listenerType, calls);
  }

  private Wf.f_2 eventCallsOf(Object listener) {
    for (Class<?> type = listener.getClass(); type != null; type = type.getSuperclass()) {
      Wf.f_2 calls = eventCalls.get(type);
      if (calls != null) {
        return calls;
      }
    }
    return null;
  }

  /**
   * Takes any listener object; those that are a {@link Listener} are called on each event, and those with event calls
   * get the events they name, starting with the ones seen before they came.
   */
  public void registerListener(Object listener) {
    listeners.add(listener);
    Wf.f_2 calls = eventCallsOf(listener);
    if (calls != null && calls.getInitCall() != null) {
      calls.getInitCall().a(callState, listener, false);
    }
  }

  public void unregisterListener(Object listener) {
    listeners.remove(listener);
  }

  void dispatch(ImglyState state, String event) {
    seenEvents.add(event);
    for (Object listener : new ArrayList<>(listeners)) {
      if (listener instanceof Listener) {
        ((Listener) listener).onEvent(state, event);
      }
      Wf.f_2 calls = eventCallsOf(listener);
      if (calls == null) {
        continue;
      }
      Wf.f_2.a_2 now = calls.getSynchronyCalls().get(event);
      if (now != null) {
        now.a(callState, listener, true);
      }
      Wf.f_2.a_2 onMain = calls.getMainThreadCalls().get(event);
      if (onMain != null) {
        ly.img.android.pesdk.utils.ThreadUtils.runOnMainThread(() -> onMain.a(callState, listener, true));
      }
      Wf.f_2.a_2 onWorker = calls.getWorkerThreadCalls().get(event);
      if (onWorker != null) {
        new ly.img.android.pesdk.utils.ThreadUtils.g_2(event) {
          @Override
          public void run() {
            onWorker.a(callState, listener, true);
          }
        }.c();
      }
    }
  }
}
