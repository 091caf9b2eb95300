// Stand-in for the editor SDK's application-context holder under its obfuscated package: the running application.
package application;

import android.content.Context;

public final class AppContext {
  private AppContext() {
  }

  public static Context get() {
    try {
      return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication")
          .invoke(null);
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException(e);
    }
  }
}
