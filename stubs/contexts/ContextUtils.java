// Stand-in for Hilt's FragmentGetContextFix under a readable name: whether the application component turns the getContext() fix off.
package contexts;

import android.content.Context;

public final class ContextUtils {
  private ContextUtils() {}

  public static boolean isComponentContext(Context context) {
    return dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(context);
  }
}
