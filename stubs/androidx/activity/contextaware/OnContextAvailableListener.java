// Stand-in for androidx.activity.contextaware's OnContextAvailableListener.
package androidx.activity.contextaware;

import android.content.Context;

public interface OnContextAvailableListener {
  void onContextAvailable(Context context);
}
