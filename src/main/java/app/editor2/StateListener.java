package app.editor2;

import android.os.Bundle;

/**
 * Keys written in onSaveInstanceState must match those read on restore.
 */
public interface StateListener {

  /**
   * Restores instance state from the given bundle.
   */
  void restoreInstanceState(Bundle savedInstanceState);

  /**
   * Saves instance state into the given bundle.
   */
  void onSaveInstanceState(Bundle outState);
}
