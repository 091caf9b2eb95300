// Stand-in for Mixpanel's MixpanelAPI: m(context, token, trackAutomaticEvents) is getInstance, one instance per token.
package N5;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public final class f_2 {
  private static final Map<String, f_2> instances = new HashMap<>();

  private final Context context;
  private final String token;
  private final boolean trackAutomaticEvents;

  private f_2(Context context, String token, boolean trackAutomaticEvents) {
    this.context = context;
    this.token = token;
    this.trackAutomaticEvents = trackAutomaticEvents;
  }

  public static synchronized f_2 m(Context context, String token, boolean trackAutomaticEvents) {
    if (token == null || context == null) {
      return null;
    }
    f_2 instance = instances.get(token);
    if (instance == null) {
      instance = new f_2(context.getApplicationContext(), token, trackAutomaticEvents);
      instances.put(token, instance);
    }
    return instance;
  }
}
