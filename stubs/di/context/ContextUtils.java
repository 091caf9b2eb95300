// Stand-in for Hilt's FragmentGetContextFix under the readable name the conversation settings call: whether the application component turns the getContext() fix off.
package di.context;

import android.content.Context;

public final class ContextUtils {
  private ContextUtils() {}

  public static boolean hasHiltContext(Context context) {
    return dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(context);
  }
}
