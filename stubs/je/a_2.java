// Stand-in for Hilt's ApplicationContextModule: holds the application context for the application component.
package je;

import android.content.Context;

public final class a_2 {
  private final Context applicationContext;

  public a_2(Context applicationContext) {
    this.applicationContext = applicationContext;
  }

  public Context provideContext() {
    return applicationContext;
  }
}
