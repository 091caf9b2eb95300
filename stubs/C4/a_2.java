// Stand-in for androidx.viewbinding's ViewBinding: a generated binding that hands out its root view.
package C4;

import android.view.View;

public interface a_2 {
  View getRoot();
}
