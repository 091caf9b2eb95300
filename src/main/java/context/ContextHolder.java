package context;

import android.app.Activity;

/**
 * Gives access to the activity that hosts the implementing screen.
 */
public interface ContextHolder {
  Activity getActivity();
}
