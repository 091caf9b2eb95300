// Stand-in for the editor SDK's application-context holder under the name the audio mixer's stream helpers import.
package contextprovider;

import android.content.Context;

public final class ContextProvider {
  private ContextProvider() {
  }

  public static Context getAppContext() {
    return application.AppContext.get();
  }
}
