// Stand-in for Hilt's FragmentGetContextFix under its plain name: the obfuscated FragmentGetContextFix stand-in's check.
package dagger.hilt.android.flags;

import android.content.Context;

public final class FragmentGetContextFix {
  private FragmentGetContextFix() {}

  public static boolean isFragmentGetContextFixDisabled(Context context) {
    return FragmentGetContextFix.isFragmentGetContextFixDisabled(context);
  }
}
