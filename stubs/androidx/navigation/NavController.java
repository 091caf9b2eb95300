// Stand-in for androidx.navigation's NavController: keeps the ids of the destinations on its back stack, which saveState writes to a Bundle and restoreState reads back.
package androidx.navigation;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;

public class NavController {
  private static final String KEY_BACK_STACK = "android-support-nav:controller:backStack";

  private final Context context;
  private final ArrayList<Integer> backStack = new ArrayList<>();

  public NavController(Context context) {
    this.context = context;
  }

  public Context getContext() {
    return context;
  }

  /** Puts the destination with this id on top of the back stack. */
  public void navigate(int destinationId) {
    backStack.add(destinationId);
  }

  /** Takes the top destination off the back stack; false when there was none. */
  public boolean popBackStack() {
    if (backStack.isEmpty()) return false;
    backStack.remove(backStack.size() - 1);
    return true;
  }

  /** The state to restore this controller from, or null when there is nothing to save. */
  public Bundle saveState() {
    if (backStack.isEmpty()) return null;
    Bundle state = new Bundle();
    state.putIntegerArrayList(KEY_BACK_STACK, new ArrayList<>(backStack));
    return state;
  }

  public void restoreState(Bundle state) {
    if (state == null) return;
    ArrayList<Integer> saved = state.getIntegerArrayList(KEY_BACK_STACK);
    backStack.clear();
    if (saved != null) backStack.addAll(saved);
  }
}
