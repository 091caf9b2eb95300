// Stand-in for androidx.viewbinding's ViewBinding (called as binding.RootBinding): a generated binding that hands out its root view.
package binding;

import android.view.View;

public interface RootBinding extends androidx.viewbinding.ViewBinding {
  View getRoot();
}
