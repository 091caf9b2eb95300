// Stand-in for Hilt's FragmentGetContextFix: a(context) tells whether the application component turns the getContext() fix off.
package ee;

import android.content.Context;

import dagger.hilt.internal.GeneratedComponentManager;

public final class a_2 {
  /** Implemented by the application component; by default the fix stays on. */
  public interface a_3 {
    default boolean disableFragmentGetContextFix() {
      return false;
    }
  }

  private a_2() {}

  public static boolean a(Context context) {
    Object application = context.getApplicationContext();
    if (!(application instanceof GeneratedComponentManager)) {
      return false;
    }
    Object component = ((GeneratedComponentManager<?>) application).generatedComponent();
    return component instanceof a_3 && ((a_3) component).disableFragmentGetContextFix();
  }
}
