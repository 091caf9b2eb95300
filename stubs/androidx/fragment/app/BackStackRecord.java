// Stand-in for androidx.fragment's BackStackRecord: a committed transaction, kept on the back stack when asked.
package androidx.fragment.app;

import java.util.ArrayList;
import java.util.List;

final class BackStackRecord extends FragmentTransaction implements FragmentManager.BackStackEntry {
  private final FragmentManager manager;
  private boolean committed;
  int index = -1;
  /** The steps as run, with each replace expanded into removes and an add, so a pop can undo them. */
  final List<Op> executed = new ArrayList<>();

  BackStackRecord(FragmentManager manager) {
    this.manager = manager;
  }

  @Override
  public int getId() {
    return index;
  }

  @Override
  public String getName() {
    return name;
  }

  private int commitInternal(boolean now) {
    if (committed) {
      throw new IllegalStateException("commit already called");
    }
    committed = true;
    if (addToBackStack) {
      index = manager.allocBackStackIndex();
    }
    if (now) {
      manager.execSingleAction(this);
    } else {
      manager.enqueueAction(this);
    }
    return index;
  }

  @Override
  public int commit() {
    return commitInternal(false);
  }

  @Override
  public int commitAllowingStateLoss() {
    return commitInternal(false);
  }

  @Override
  public void commitNow() {
    if (addToBackStack) {
      throw new IllegalStateException("This transaction is already being added to the back stack");
    }
    commitInternal(true);
  }

  @Override
  public void commitNowAllowingStateLoss() {
    commitNow();
  }

  @Override
  public String toString() {
    return "BackStackEntry{#" + index + (name != null ? " " + name : "") + "}";
  }
}
