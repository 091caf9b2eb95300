// Stand-in for androidx.lifecycle's LifecycleRegistry: a Lifecycle whose state its owner drives.
package androidx.lifecycle;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class LifecycleRegistry extends Lifecycle {
  private final Map<LifecycleObserver, Entry> observers = new LinkedHashMap<>();
  /**
   * The owner is held strongly here; the library keeps only a weak reference to it.
   */
  private final LifecycleOwner owner;
  private State state = State.INITIALIZED;

  public LifecycleRegistry(LifecycleOwner owner) {
    this.owner = owner;
  }

  private static final class Entry {
    final LifecycleEventObserver observer;
    State state;

    Entry(LifecycleEventObserver observer, State state) {
      this.observer = observer;
      this.state = state;
    }
  }

  @Override
  public void addObserver(LifecycleObserver observer) {
    if (observers.containsKey(observer)) {
      return;
    }
    Entry entry = new Entry(Lifecycling.lifecycleEventObserver(observer),
        state == State.DESTROYED ? State.DESTROYED : State.INITIALIZED);
    observers.put(observer, entry);
    moveTo(observer, entry, state);
  }

  @Override
  public void removeObserver(LifecycleObserver observer) {
    observers.remove(observer);
  }

  @Override
  public State getCurrentState() {
    return state;
  }

  public int getObserverCount() {
    return observers.size();
  }

  public void setCurrentState(State newState) {
    if (state == newState) {
      return;
    }
    state = newState;
    List<Map.Entry<LifecycleObserver, Entry>> snapshot = new ArrayList<>(observers.entrySet());
    boolean down = snapshot.isEmpty() || newState.compareTo(snapshot.get(0).getValue().state) < 0;
    if (down) {
      // Observers added last see downward events first.
      for (int i = snapshot.size() - 1; i >= 0; i--) {
        moveTo(snapshot.get(i).getKey(), snapshot.get(i).getValue(), newState);
      }
    } else {
      for (Map.Entry<LifecycleObserver, Entry> e : snapshot) {
        moveTo(e.getKey(), e.getValue(), newState);
      }
    }
  }

  public void handleLifecycleEvent(Event event) {
    setCurrentState(event.getTargetState());
  }

  private void moveTo(LifecycleObserver key, Entry entry, State target) {
    while (entry.state != target && observers.get(key) == entry && state == target) {
      Event event = entry.state.compareTo(target) < 0
          ? Event.upFrom(entry.state) : Event.downFrom(entry.state);
      if (event == null) {
        return;
      }
      entry.state = event.getTargetState();
      entry.observer.onStateChanged(owner, event);
    }
  }
}
