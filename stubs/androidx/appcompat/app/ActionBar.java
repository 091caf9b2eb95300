// Stand-in for androidx.appcompat's ActionBar: the bar an activity takes from a Toolbar.
package androidx.appcompat.app;

import androidx.appcompat.widget.Toolbar;

public class ActionBar {
  private final Toolbar toolbar;
  private final android.app.ActionBar platformBar;

  ActionBar(Toolbar toolbar, android.app.ActionBar platformBar) {
    this.toolbar = toolbar;
    this.platformBar = platformBar;
  }

  /** Shows or hides the up arrow at the start of the bar; a tap on it is the home menu item. */
  public void setDisplayHomeAsUpEnabled(boolean showHomeAsUp) {
    if (platformBar != null) {
      platformBar.setDisplayHomeAsUpEnabled(showHomeAsUp);
    }
  }

  /** Shows or hides the activity's title in the bar. */
  public void setDisplayShowTitleEnabled(boolean showTitle) {
    if (platformBar != null) {
      platformBar.setDisplayShowTitleEnabled(showTitle);
    }
  }
}
