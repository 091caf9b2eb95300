// Stand-in for androidx.appcompat's ActionBar: the bar an activity takes from a Toolbar.
package androidx.appcompat.app;

import androidx.appcompat.widget.Toolbar;

public class ActionBar {
  private final Toolbar toolbar;

  ActionBar(Toolbar toolbar) {
    this.toolbar = toolbar;
  }
}
