// Stand-in for the Mixpanel analytics client: keeps identity, events and profile properties in memory, sends nothing.
package mixpanel;

import android.content.Context;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MixpanelApi {
  private final Context context;
  private final People people = new People();
  private final List<Map.Entry<String, Map<String, Object>>> events = new ArrayList<>();
  private final List<String> registeredEvents = new ArrayList<>();
  private final Map<String, Object> properties = new HashMap<>();
  private String distinctId;

  public MixpanelApi(Context context) {
    this.context = context;
  }

  public synchronized void track(String eventName) {
    trackMap(eventName, Collections.<String, Object>emptyMap());
  }

  public synchronized void trackMap(String eventName, Map<String, ?> map) {
    events.add(new HashMap.SimpleEntry<>(eventName, new LinkedHashMap<String, Object>(map)));
  }

  public synchronized void identify(String id) {
    distinctId = id;
  }

  /**
   * This is null until identify is called, whereas the Mixpanel client returns a generated
   * anonymous id.
   */
  public synchronized String getDistinctId() {
    return distinctId;
  }

  public synchronized void updateProperties(Map<String, ?> map) {
    properties.putAll(map);
  }

  public synchronized void registerEvent(String eventName) {
    registeredEvents.add(eventName);
  }

  public People getPeople() {
    return people;
  }

  /**
   * This leaves the distinct id null, whereas Mixpanel's reset assigns a fresh anonymous one.
   */
  public synchronized void reset() {
    distinctId = null;
    events.clear();
    registeredEvents.clear();
    properties.clear();
    people.clear();
  }

  /** The profile side: its own id and properties. */
  public static class People {
    private final Map<String, Object> properties = new HashMap<>();
    private String profileId;

    public synchronized void identify(String id) {
      profileId = id;
    }

    public synchronized String getProfileId() {
      return profileId;
    }

    public synchronized void set(String name, Object value) {
      properties.put(name, value);
    }

    /**
     * The running sum is kept only here, whereas Mixpanel sends the increment for its server to
     * apply.
     */
    public synchronized void increment(String name, double by) {
      Object current = properties.get(name);
      double base = current instanceof Number ? ((Number) current).doubleValue() : 0.0;
      properties.put(name, base + by);
    }

    synchronized void clear() {
      profileId = null;
      properties.clear();
    }
  }
}
