// Stand-in for the editor SDK's application-context holder under another obfuscated package: the running application.
package app;

import android.content.Context;
import android.content.res.Resources;

public final class AppContext {
  private AppContext() {
  }

  public static Context getContext() {
    return application.AppContext.get();
  }

  public static Resources getResources() {
    return getContext().getResources();
  }
}
