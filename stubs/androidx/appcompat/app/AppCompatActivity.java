// Stand-in for androidx.appcompat's AppCompatActivity: a FragmentActivity whose support action bar is taken from a Toolbar (the framework's own theme does the rest).
package androidx.appcompat.app;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;

public class AppCompatActivity extends FragmentActivity {
  private ActionBar supportActionBar;

  public AppCompatActivity() {
  }

  public ActionBar getSupportActionBar() {
    return supportActionBar;
  }

  /** The toolbar becomes the action bar and shows the activity's title; null removes it. */
  public void setSupportActionBar(Toolbar toolbar) {
    if (toolbar != null) {
      toolbar.setTitle(getTitle());
    }
    // The framework bar built on the toolbar shows the options menu and the home button in it.
    setActionBar(toolbar);
    supportActionBar = toolbar != null ? new ActionBar(toolbar, getActionBar()) : null;
  }
}
