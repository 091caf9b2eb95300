// Stand-in for the editor SDK's application-context holder under its obfuscated package: the running application.
package core;

import android.content.Context;

public final class AppContext {
  private AppContext() {
  }

  public static android.content.res.Resources getResources() {
    return getContext().getResources();
  }

  public static Context getContext() {
    return application.AppContext.get();
  }
}
