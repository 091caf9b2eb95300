// Stand-in for Hilt's FragmentGetContextFix: isFragmentGetContextFixDisabled(context) tells whether the application component turns the getContext() fix off.
package dagger.hilt.android.flags;

import android.content.Context;

import dagger.hilt.internal.GeneratedComponentManager;

public final class FragmentGetContextFix {
  /** Implemented by the application component; by default the fix stays on. */
  public interface FragmentGetContextFixEntryPoint {
    default boolean disableFragmentGetContextFix() {
      return false;
    }
  }

  private FragmentGetContextFix() {}

  public static boolean isFragmentGetContextFixDisabled(Context context) {
    Object application = context.getApplicationContext();
    if (!(application instanceof GeneratedComponentManager)) {
      return false;
    }
    Object component = ((GeneratedComponentManager<?>) application).generatedComponent();
    return component instanceof FragmentGetContextFixEntryPoint && ((FragmentGetContextFixEntryPoint) component).disableFragmentGetContextFix();
  }
}
