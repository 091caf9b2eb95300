// Stand-in for androidx.core.view's MenuProvider: adds items to a host's menu and handles their selection.
package androidx.core.view;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

public interface MenuProvider {
  void onCreateMenu(Menu menu, MenuInflater menuInflater);

  default void onPrepareMenu(Menu menu) {
  }

  boolean onMenuItemSelected(MenuItem menuItem);

  default void onMenuClosed(Menu menu) {
  }
}
