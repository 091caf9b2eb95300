// Stand-in for androidx.activity's OnContextAvailableListener: a(context) runs once the activity has a context.
package e;

import android.content.Context;

public interface b_2 {
  void a(Context context);
}
